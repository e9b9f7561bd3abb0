package app.config.interceptor;

import android.content.Context;

import java.io.File;

import l.a.a;

import p.d;

/**
 * Provides the HTTP response cache, stored in the app's cache directory.
 */
public final class HttpCacheFactory implements a {
    public final AuthHeaderInterceptor module;
    public final a<Context> context;

    public HttpCacheFactory(AuthHeaderInterceptor module, a<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        Context context = this.context.get();
        if (module == null) {
            throw null;
        }
        m.t.b.k_2.e(context, "context");
        File cacheDir = context.getCacheDir();
        m.t.b.k_2.d(cacheDir, "context.cacheDir");
        // The size argument is 1024, which in OkHttp's Cache is a byte limit, so only 1 KiB is
        // kept.
        d cache = new d(cacheDir, 1024);
        e.k.d.x.t_2.H(cache);
        return cache;
    }
}
