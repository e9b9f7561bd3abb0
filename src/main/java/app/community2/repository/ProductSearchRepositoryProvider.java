package app.community2.repository;

import app.community.postdetails.ProductSearchRepository;
import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new ProductSearchRepository from the RemoteDataStore its providers supply, on every get().
 */
public final class ProductSearchRepositoryProvider implements Provider<ProductSearchRepository> {
    public final Provider<RemoteDataStore> remoteDataStoreProvider;

    public ProductSearchRepositoryProvider(Provider<RemoteDataStore> remoteDataStoreProvider) {
        this.remoteDataStoreProvider = remoteDataStoreProvider;
    }

    @Override
    public ProductSearchRepository get() {
        return new ProductSearchRepository(remoteDataStoreProvider.get());
    }
}
