/*
 * Provider that gives the graph a RetrofitHolder: get() takes a Retrofit from retrofitProvider,
 * requires a non-null module, and builds the holder around that Retrofit.
 */
package app.config.interceptor;

import app.di.provider.RetrofitHolder;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Wraps the retrofit instance in a new RetrofitHolder on every get() call.
 */
public final class RetrofitHolderFactory implements Provider {
    public final AuthHeaderInterceptor module;
    public final Provider<Retrofit> retrofitProvider;

    public RetrofitHolderFactory(AuthHeaderInterceptor module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        // Taken before the module check, so retrofitProvider runs even when get() then fails.
        Retrofit retrofit = retrofitProvider.get();
        if (module == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        // A null retrofit fails here, before the holder is built.
        Intrinsics.checkNotNull(retrofit);
        RetrofitHolder holder = new RetrofitHolder(retrofit);
        // Dagger's provides check; a freshly built holder always passes it.
        Preconditions.checkNotNullFromProvides(holder);
        return holder;
    }
}
