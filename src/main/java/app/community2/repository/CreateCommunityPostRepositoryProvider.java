/*
 * A javax.inject Provider that wraps whatever RemoteDataStore its provider returns in a new
 * CreateCommunityPostRepository.
 */
package app.community2.repository;

import app.community.postdetails.CreateCommunityPostRepository;
import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new CreateCommunityPostRepository from the RemoteDataStore its providers supply, on every get().
 */
public final class CreateCommunityPostRepositoryProvider implements Provider<CreateCommunityPostRepository> {
    /**
     * Public and final, so it is fixed at construction but visible to any caller.
     */
    public final Provider<RemoteDataStore> remoteDataStoreProvider;

    public CreateCommunityPostRepositoryProvider(Provider<RemoteDataStore> remoteDataStoreProvider) {
        this.remoteDataStoreProvider = remoteDataStoreProvider;
    }

    @Override
    public CreateCommunityPostRepository get() {
        // Fetches the store on each call, never at construction.
        return new CreateCommunityPostRepository(remoteDataStoreProvider.get());
    }
}
