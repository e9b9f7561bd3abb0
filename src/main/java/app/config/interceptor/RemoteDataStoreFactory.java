/*
 * Provider that gives the graph a new RemoteDataStore on each get(): it takes a Retrofit from
 * retrofitProvider, requires a non-null module, and passes the Retrofit to the store's
 * constructor.
 */
package app.config.interceptor;

import app.network.api.RemoteDataStore;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Builds a fresh RemoteDataStore over the retrofit instance on every get() call.
 */
public final class RemoteDataStoreFactory implements Provider {
    public final AuthHeaderInterceptor module;
    public final Provider<Retrofit> retrofitProvider;

    public RemoteDataStoreFactory(AuthHeaderInterceptor module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        // Taken before the module check, so retrofitProvider runs even when get() then fails.
        Retrofit retrofit = retrofitProvider.get();
        if (module == null) {
            // Throwing null raises a NullPointerException, so a null module fails every call.
            throw null;
        }
        // A null retrofit fails here, before the store is built.
        Intrinsics.checkNotNull(retrofit);
        RemoteDataStore dataStore = new RemoteDataStore(retrofit);
        Preconditions.checkNotNullFromProvides(dataStore);
        return dataStore;
    }
}
