/*
 * Builds the main OkHttpClient on each get() call from an injected cache, a logging interceptor,
 * an optional auth interceptor and a Context. Application interceptors run in the order added, so
 * each request passes through connectivity, then auth, then the e.p.a.a interceptor, then logging.
 */
package app.config.interceptor;

import android.content.Context;

import app.network.interceptor.connectivity.ConnectivityInterceptor;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Provider {
    public final AuthHeaderInterceptor module;
    public final Provider<Cache> cacheProvider;
    public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    public final Provider<Interceptor> authInterceptorProvider;
    public final Provider<Context> contextProvider;

    public OkHttpClientFactory(AuthHeaderInterceptor module, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Interceptor> authInterceptorProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        Cache httpCache = cacheProvider.get();
        HttpLoggingInterceptor loggingInterceptor = loggingInterceptorProvider.get();
        Interceptor authInterceptor = authInterceptorProvider.get();
        Context context = contextProvider.get();
        if (module == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
        Intrinsics.checkNotNullParameter(context, "context");
        // Starting from a default client's builder keeps OkHttp's defaults for every setting not
        // changed below.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Each of connect, read and write is allowed 90 seconds before the call fails with a
        // timeout.
        builder.connectTimeout(90L, TimeUnit.SECONDS);
        builder.readTimeout(90L, TimeUnit.SECONDS);
        builder.writeTimeout(90L, TimeUnit.SECONDS);
        // A null cache from the provider leaves the client without HTTP caching.
        builder.cache(httpCache);
        builder.addInterceptor(new ConnectivityInterceptor(context));
        // The auth interceptor is optional. When its provider yields null, the client is built
        // without it and requests go from the connectivity interceptor straight to the e.p.a.a
        // interceptor.
        if (authInterceptor != null) {
            builder.addInterceptor(authInterceptor);
        }
        builder.addInterceptor(new e.p.a.a());
        // Logging is added last, so at any level above NONE it records requests after the earlier
        // interceptors have changed them.
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient client = builder.build();
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
