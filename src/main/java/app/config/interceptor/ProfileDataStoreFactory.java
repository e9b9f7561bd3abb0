/*
 * Provider that gives the graph a new ProfileDataStore on each get(), built from a Retrofit and a
 * RemoteConfigManager taken from its two providers. The module must be non-null but is not passed
 * to the store.
 */
package app.config.interceptor;

import app.config.RemoteConfigManager;

import app.di.factory.ProfileDataStore;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Builds a ProfileDataStore that needs both retrofit and the remote config manager.
 */
public final class ProfileDataStoreFactory implements Provider {
    public final AuthHeaderInterceptor module;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<RemoteConfigManager> remoteConfigProvider;

    public ProfileDataStoreFactory(AuthHeaderInterceptor module, Provider<Retrofit> retrofitProvider, Provider<RemoteConfigManager> remoteConfigProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        Retrofit retrofit = retrofitProvider.get();
        // Both providers run before the module check, so their objects are obtained even when
        // get() then fails on a null module.
        RemoteConfigManager firebaseRemoteConfig = remoteConfigProvider.get();
        // Throwing null raises a NullPointerException.
        if (module == null) {
            throw null;
        }
        // Both dependencies are checked before construction; the remote config is checked under
        // the name "firebaseRemoteConfig".
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "firebaseRemoteConfig");
        Intrinsics.checkNotNull(retrofit);
        ProfileDataStore dataStore = new ProfileDataStore(retrofit, firebaseRemoteConfig);
        // Dagger's check that a provides step did not yield null; a freshly built store always
        // passes it.
        Preconditions.checkNotNullFromProvides(dataStore);
        return dataStore;
    }
}
