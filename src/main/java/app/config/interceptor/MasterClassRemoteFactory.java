/*
 * Provider that gives the graph a new MasterClassRemote on each get(): it takes a Retrofit from
 * retrofitProvider, requires a non-null module, and builds the remote over that Retrofit.
 */
package app.config.interceptor;

import app.di.service.MasterClassRemote;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Builds a fresh MasterClassRemote over the retrofit instance on every get() call.
 */
public final class MasterClassRemoteFactory implements Provider {
    public final AuthHeaderInterceptor module;
    public final Provider<Retrofit> retrofitProvider;

    public MasterClassRemoteFactory(AuthHeaderInterceptor module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        // Fetched before the module check, so retrofitProvider runs even when get() then fails.
        Retrofit retrofit = retrofitProvider.get();
        if (module == null) {
            // Throwing null raises a NullPointerException, so a null module fails every call.
            throw null;
        }
        // A null retrofit fails here, before the remote is built.
        Intrinsics.checkNotNull(retrofit);
        MasterClassRemote remote = new MasterClassRemote(retrofit);
        Preconditions.checkNotNullFromProvides(remote);
        return remote;
    }
}
