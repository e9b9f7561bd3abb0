/*
 * A javax.inject Provider that hands out UserRepository objects, each pairing the RemoteDataStore
 * and PrefsManager returned by two injected providers.
 */
package app.community2;

import app.banking.PrefsManager;
import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new UserRepository from the RemoteDataStore, PrefsManager its providers supply, on every get().
 */
public final class UserRepositoryProvider implements Provider<UserRepository> {
    public final Provider<RemoteDataStore> remoteDataStoreProvider;
    public final Provider<PrefsManager> prefsManagerProvider;

    public UserRepositoryProvider(Provider<RemoteDataStore> remoteDataStoreProvider, Provider<PrefsManager> prefsManagerProvider) {
        this.remoteDataStoreProvider = remoteDataStoreProvider;
        this.prefsManagerProvider = prefsManagerProvider;
    }

    @Override
    public UserRepository get() {
        // Both providers are asked again on each call; whether they hand back shared objects is up
        // to them.
        return new UserRepository(remoteDataStoreProvider.get(), prefsManagerProvider.get());
    }
}
