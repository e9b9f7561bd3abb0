package app.community2.repository;

import app.community.postdetails.CommunityFeedRepository;
import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new CommunityFeedRepository from the RemoteDataStore its providers supply, on every get().
 */
public final class CommunityFeedRepositoryProvider implements Provider<CommunityFeedRepository> {
    public final Provider<RemoteDataStore> remoteDataStoreProvider;

    public CommunityFeedRepositoryProvider(Provider<RemoteDataStore> remoteDataStoreProvider) {
        this.remoteDataStoreProvider = remoteDataStoreProvider;
    }

    @Override
    public CommunityFeedRepository get() {
        return new CommunityFeedRepository(remoteDataStoreProvider.get());
    }
}
