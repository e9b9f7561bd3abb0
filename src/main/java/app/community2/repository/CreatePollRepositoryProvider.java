/*
 * A javax.inject Provider for CreatePollRepository, whose one call posts text or image polls
 * through a Client service created from the store's Retrofit.
 */
package app.community2.repository;

import app.community.postdetails.CreatePollRepository;
import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new CreatePollRepository from the RemoteDataStore its providers supply, on every get().
 */
public final class CreatePollRepositoryProvider implements Provider<CreatePollRepository> {
    public final Provider<RemoteDataStore> remoteDataStoreProvider;

    public CreatePollRepositoryProvider(Provider<RemoteDataStore> remoteDataStoreProvider) {
        this.remoteDataStoreProvider = remoteDataStoreProvider;
    }

    @Override
    public CreatePollRepository get() {
        // Every call builds a fresh repository, and the store comes from the provider each time.
        return new CreatePollRepository(remoteDataStoreProvider.get());
    }
}
