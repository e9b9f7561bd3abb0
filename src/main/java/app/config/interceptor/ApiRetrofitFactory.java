/*
 * Builds the Retrofit instance used for API calls on each get() call. It combines a Gson
 * converter, two call adapter factories, the API host from BackendHosts and an OkHttpClient, all
 * taken from the injected providers. The module field is only checked for null, and no method is
 * called on it.
 */
package app.config.interceptor;

import app.network.api.RetryCallAdapterFactory;

import app.network.livedata.ResourceCallAdapterFactory;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

import app.config.BackendHosts;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiRetrofitFactory implements Provider {
    public final AuthHeaderInterceptor module;
    public final Provider<Gson> gsonProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<ResourceCallAdapterFactory> liveDataCallAdapterFactoryProvider;
    public final Provider<RetryCallAdapterFactory> retryCallAdapterFactoryProvider;

    public ApiRetrofitFactory(AuthHeaderInterceptor module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<ResourceCallAdapterFactory> liveDataCallAdapterFactoryProvider, Provider<RetryCallAdapterFactory> retryCallAdapterFactoryProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.liveDataCallAdapterFactoryProvider = liveDataCallAdapterFactoryProvider;
        this.retryCallAdapterFactoryProvider = retryCallAdapterFactoryProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        // All four dependencies are fetched before the module null check, so a provider that fails
        // throws before that check is reached.
        Gson gson = gsonProvider.get();
        OkHttpClient okHttpClient = okHttpClientProvider.get();
        ResourceCallAdapterFactory liveDataCallAdapterFactory = this.liveDataCallAdapterFactoryProvider.get();
        RetryCallAdapterFactory retryCallAdapterFactory = retryCallAdapterFactoryProvider.get();
        // A null module raises a NullPointerException here, since throw null throws one.
        if (module == null) {
            throw null;
        }
        // Only the retry factory is checked explicitly, and a null value throws here with an error
        // naming retryCallAdapterFactory.
        Intrinsics.checkNotNullParameter(retryCallAdapterFactory, "retryCallAdapterFactory");
        Retrofit.Builder builder = new Retrofit.Builder();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        // Retrofit asks call adapter factories in the order they were added. The resource adapter
        // therefore gets the first chance at each return type, and the retry adapter only handles
        // types it declines.
        builder.addCallAdapterFactory(liveDataCallAdapterFactory);
        builder.addCallAdapterFactory(retryCallAdapterFactory);
        // Retrofit requires this URL to end in a slash, and build() throws without one.
        builder.baseUrl(BackendHosts.INSTANCE.getApi());
        builder.client(okHttpClient);
        Retrofit retrofit = builder.build();
        Intrinsics.checkNotNullExpressionValue(retrofit,
                "Builder()\n            .addConverterFactory(GsonConverterFactory.create(gson))\n            .addCallAdapterFactory(liveDataCallAdapterFactory)\n            .addCallAdapterFactory(retryCallAdapterFactory)\n            .baseUrl(BuildConfig.BASE_URL_V2)\n            .client(okHttpClient)\n            .build()");
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }
}
