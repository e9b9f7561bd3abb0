package app.community.postdetails

import app.network.api.RemoteDataStore

/**
 * Keeps the remote data store for product search; no operations are defined on it.
 */
class ProductSearchRepository(val remoteDataStore: RemoteDataStore) {



}
