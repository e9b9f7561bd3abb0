/*
 * A javax.inject Provider that produces an ActiveOffersRepository from a PrefsManager provider and
 * a RemoteDataStore provider.
 */
package app.community2.repository;

import app.banking.PrefsManager;
import app.community.postdetails.ActiveOffersRepository;
import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new ActiveOffersRepository from the PrefsManager, RemoteDataStore its providers supply, on every get().
 */
public final class ActiveOffersRepositoryProvider implements Provider<ActiveOffersRepository> {
    public final Provider<PrefsManager> prefsManagerProvider;
    public final Provider<RemoteDataStore> remoteDataStoreProvider;

    public ActiveOffersRepositoryProvider(Provider<PrefsManager> prefsManagerProvider, Provider<RemoteDataStore> remoteDataStoreProvider) {
        this.prefsManagerProvider = prefsManagerProvider;
        this.remoteDataStoreProvider = remoteDataStoreProvider;
    }

    @Override
    public ActiveOffersRepository get() {
        // The preferences are fetched and passed first, then the store. The two providers have
        // different generic types, so swapping them in the constructor would not compile.
        return new ActiveOffersRepository(prefsManagerProvider.get(), remoteDataStoreProvider.get());
    }
}
