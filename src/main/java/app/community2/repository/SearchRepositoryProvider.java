package app.community2.repository;

import app.community.postdetails.SearchRepository;
import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new SearchRepository from the RemoteDataStore its providers supply, on every get().
 */
public final class SearchRepositoryProvider implements Provider<SearchRepository> {
    public final Provider<RemoteDataStore> remoteDataStoreProvider;

    public SearchRepositoryProvider(Provider<RemoteDataStore> remoteDataStoreProvider) {
        this.remoteDataStoreProvider = remoteDataStoreProvider;
    }

    @Override
    public SearchRepository get() {
        return new SearchRepository(remoteDataStoreProvider.get());
    }
}
