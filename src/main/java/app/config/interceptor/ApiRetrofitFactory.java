package app.config.interceptor;

import app.network.api.RetryCallAdapterFactory;

import app.network.livedata.ResourceCallAdapterFactory;

import java.util.Objects;

import l.a.a;

import p.e0;

import t.d0;

/**
 * Builds the Retrofit instance used by the API services; it wires in Gson conversion, the two call
 * adapters and the main OkHttp client.
 */
public final class ApiRetrofitFactory implements a {
    public final AuthHeaderInterceptor module;
    public final a<e.k.e.k_2> gsonProvider;
    public final a<e0> okHttpClientProvider;
    public final a<ResourceCallAdapterFactory> liveDataCallAdapterFactoryProvider;
    public final a<RetryCallAdapterFactory> retryCallAdapterFactoryProvider;

    public ApiRetrofitFactory(AuthHeaderInterceptor module, a<e.k.e.k_2> gsonProvider, a<e0> okHttpClientProvider, a<ResourceCallAdapterFactory> liveDataCallAdapterFactoryProvider, a<RetryCallAdapterFactory> retryCallAdapterFactoryProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.liveDataCallAdapterFactoryProvider = liveDataCallAdapterFactoryProvider;
        this.retryCallAdapterFactoryProvider = retryCallAdapterFactoryProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        e.k.e.k_2 gson = gsonProvider.get();
        e0 okHttpClient = okHttpClientProvider.get();
        ResourceCallAdapterFactory liveDataCallAdapterFactory = this.liveDataCallAdapterFactoryProvider.get();
        RetryCallAdapterFactory retryCallAdapterFactory = retryCallAdapterFactoryProvider.get();
        if (module == null) {
            throw null;
        }
        // Only the retry factory is checked here; a null LiveData factory fails below at
        // requireNonNull instead.
        m.t.b.k_2.e(retryCallAdapterFactory, "retryCallAdapterFactory");
        d0.b builder = new d0.b();
        t.i0.a.a converterFactory = t.i0.a.a.c(gson);
        // Converter factories go to list d, call adapter factories to list e
        builder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
        // Call adapters are searched in insertion order, so the LiveData factory gets the first
        // chance to adapt a return type, and the retry factory handles whatever it declines.
        builder.e.add(Objects.requireNonNull(liveDataCallAdapterFactory, "factory == null"));
        builder.e.add(Objects.requireNonNull(retryCallAdapterFactory, "factory == null"));
        // Retrofit requires the base URL to end in "/" so that relative endpoint paths resolve
        // under it.
        builder.a("https://api.backend.example/");
        // Uses the fully intercepted client, not the simple one.
        builder.c(okHttpClient);
        d0 retrofit = builder.b();
        m.t.b.k_2.d(retrofit,
                "Builder()\n            .addConverterFactory(GsonConverterFactory.create(gson))\n            .addCallAdapterFactory(liveDataCallAdapterFactory)\n            .addCallAdapterFactory(retryCallAdapterFactory)\n            .baseUrl(BuildConfig.BASE_URL_V2)\n            .client(okHttpClient)\n            .build()");
        e.k.d.x.t_2.H(retrofit);
        return retrofit;
    }
}
