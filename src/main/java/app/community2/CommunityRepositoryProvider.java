/*
 * A javax.inject Provider that defers to another provider for the RemoteDataStore and wraps that
 * store in a CommunityRepository.
 */
package app.community2;

import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new CommunityRepository from the RemoteDataStore its providers supply, on every get().
 */
public final class CommunityRepositoryProvider implements Provider<CommunityRepository> {
    public final Provider<RemoteDataStore> remoteDataStoreProvider;

    public CommunityRepositoryProvider(Provider<RemoteDataStore> remoteDataStoreProvider) {
        // Only stores the provider; nothing is fetched until get() is called.
        this.remoteDataStoreProvider = remoteDataStoreProvider;
    }

    @Override
    public CommunityRepository get() {
        return new CommunityRepository(remoteDataStoreProvider.get());
    }
}
