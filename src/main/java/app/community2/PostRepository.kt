package app.community2

import app.network.api.RemoteDataStore

/**
 * Keeps the remote data store for post requests; no operations are defined on it.
 */
class PostRepository(val remoteDataStore: RemoteDataStore) {



}
