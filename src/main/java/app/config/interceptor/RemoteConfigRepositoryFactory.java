package app.config.interceptor;

import app.config.RemoteConfigManager;

import app.di.factory.ProfileDataStore;

import l.a.a;

import t.d0;

/**
 * Builds a ProfileDataStore that needs both retrofit and the remote config manager.
 */
public final class RemoteConfigRepositoryFactory implements a {
    public final AuthHeaderInterceptor module;
    public final a<d0> retrofitProvider;
    public final a<RemoteConfigManager> remoteConfigProvider;

    public RemoteConfigRepositoryFactory(AuthHeaderInterceptor module, a<d0> retrofitProvider, a<RemoteConfigManager> remoteConfigProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        d0 retrofit = retrofitProvider.get();
        RemoteConfigManager firebaseRemoteConfig = remoteConfigProvider.get();
        if (module == null) {
            throw null;
        }
        // Both dependencies are checked before construction; the remote config is checked under
        // the name "firebaseRemoteConfig".
        m.t.b.k_2.e(firebaseRemoteConfig, "firebaseRemoteConfig");
        m.t.b.k_2.c(retrofit);
        ProfileDataStore dataStore = new ProfileDataStore(retrofit, firebaseRemoteConfig);
        e.k.d.x.t_2.H(dataStore);
        return dataStore;
    }
}
