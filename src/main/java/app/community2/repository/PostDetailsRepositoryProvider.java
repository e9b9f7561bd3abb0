/*
 * A javax.inject Provider that constructs a PostDetailsRepository around a RemoteDataStore drawn
 * from an injected provider.
 */
package app.community2.repository;

import app.community.postdetails.PostDetailsRepository;
import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new PostDetailsRepository from the RemoteDataStore its providers supply, on every get().
 */
public final class PostDetailsRepositoryProvider implements Provider<PostDetailsRepository> {
    public final Provider<RemoteDataStore> remoteDataStoreProvider;

    public PostDetailsRepositoryProvider(Provider<RemoteDataStore> remoteDataStoreProvider) {
        // The store provider is kept but not called, so the store is only fetched when a
        // repository is requested.
        this.remoteDataStoreProvider = remoteDataStoreProvider;
    }

    @Override
    public PostDetailsRepository get() {
        return new PostDetailsRepository(remoteDataStoreProvider.get());
    }
}
