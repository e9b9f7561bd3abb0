package app.community.postdetails

import app.network.api.RemoteDataStore

/**
 * Keeps the remote data store for search requests; no operations are defined on it.
 */
class SearchRepository(val remoteDataStore: RemoteDataStore) {



}
