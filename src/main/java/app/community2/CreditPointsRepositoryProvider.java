/*
 * A javax.inject Provider that combines a RemoteDataStore and a PrefsManager, each taken from its
 * own provider, into a CreditPointsRepository.
 */
package app.community2;

import app.banking.PrefsManager;
import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new CreditPointsRepository from the RemoteDataStore, PrefsManager its providers supply, on every get().
 */
public final class CreditPointsRepositoryProvider implements Provider<CreditPointsRepository> {
    public final Provider<RemoteDataStore> remoteDataStoreProvider;
    public final Provider<PrefsManager> prefsManagerProvider;

    public CreditPointsRepositoryProvider(Provider<RemoteDataStore> remoteDataStoreProvider, Provider<PrefsManager> prefsManagerProvider) {
        this.remoteDataStoreProvider = remoteDataStoreProvider;
        // Stores both providers without calling them, so neither dependency is built when this
        // provider is built.
        this.prefsManagerProvider = prefsManagerProvider;
    }

    @Override
    public CreditPointsRepository get() {
        // The store is fetched and passed first, then the preferences.
        return new CreditPointsRepository(remoteDataStoreProvider.get(), prefsManagerProvider.get());
    }
}
