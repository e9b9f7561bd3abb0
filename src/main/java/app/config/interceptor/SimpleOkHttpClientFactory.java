/*
 * Builds a minimal OkHttpClient on each get() call using only the injected cache and logging
 * interceptor, and keeps every other OkHttp default.
 */
package app.config.interceptor;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class SimpleOkHttpClientFactory implements Provider {
    public final AuthHeaderInterceptor module;
    public final Provider<Cache> cacheProvider;
    public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public SimpleOkHttpClientFactory(AuthHeaderInterceptor module, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        Cache httpCache = cacheProvider.get();
        HttpLoggingInterceptor loggingInterceptor = loggingInterceptorProvider.get();
        if (module == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
        // Unlike the main client, this one sets no timeouts, so OkHttp's 10-second defaults apply
        // to connect, read and write. It also adds no connectivity or auth interceptors.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.cache(httpCache);
        // The logging interceptor is the only one installed, so it sees requests exactly as the
        // caller built them.
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient client = builder.build();
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
