package app.community2;

import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new PostRepository from the RemoteDataStore its providers supply, on every get().
 */
public final class PostRepositoryProvider implements Provider<PostRepository> {
    public final Provider<RemoteDataStore> remoteDataStoreProvider;

    public PostRepositoryProvider(Provider<RemoteDataStore> remoteDataStoreProvider) {
        this.remoteDataStoreProvider = remoteDataStoreProvider;
    }

    @Override
    public PostRepository get() {
        return new PostRepository(remoteDataStoreProvider.get());
    }
}
