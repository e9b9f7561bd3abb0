package app.config.interceptor;

import l.a.a;

import p.d;
import p.e0;

/**
 * Minimal client with the same cache and only the logging interceptor: no auth, no connectivity
 * check, and OkHttp's default timeouts.
 */
public final class SimpleOkHttpClientFactory implements a {
    public final AuthHeaderInterceptor module;
    public final a<d> cacheProvider;
    public final a<p.r0.a> loggingInterceptorProvider;

    public SimpleOkHttpClientFactory(AuthHeaderInterceptor module, a<d> cacheProvider, a<p.r0.a> loggingInterceptorProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        d httpCache = cacheProvider.get();
        p.r0.a loggingInterceptor = loggingInterceptorProvider.get();
        if (module == null) {
            throw null;
        }
        m.t.b.k_2.e(loggingInterceptor, "loggingInterceptor");
        e0.a builder = new e0().f();
        // Shares the cache instance with the main client when the provider hands back the same
        // object.
        builder.k = httpCache;
        builder.a(loggingInterceptor);
        e0 client = new e0(builder);
        e.k.d.x.t_2.H(client);
        return client;
    }
}
