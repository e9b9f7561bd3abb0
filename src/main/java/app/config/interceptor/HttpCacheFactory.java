/*
 * Creates an OkHttp disk cache in the app's cache directory, taken from the injected Context, on
 * each get() call.
 */
package app.config.interceptor;

import android.content.Context;

import java.io.File;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

import okhttp3.Cache;

public final class HttpCacheFactory implements Provider {
    public final AuthHeaderInterceptor module;
    public final Provider<Context> context;

    public HttpCacheFactory(AuthHeaderInterceptor module, Provider<Context> context) {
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
        // A null Context fails here with an error naming the context parameter, before getCacheDir
        // is called.
        Intrinsics.checkNotNullParameter(context, "context");
        File cacheDir = context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
        // The second argument is the maximum cache size in bytes, so 1024 allows at most one
        // kilobyte of stored responses before OkHttp evicts entries.
        Cache cache = new Cache(cacheDir, 1024);
        Preconditions.checkNotNullFromProvides(cache);
        return cache;
    }
}
