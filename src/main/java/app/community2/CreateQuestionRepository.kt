package app.community2

import app.network.api.RemoteDataStore

/**
 * Keeps the remote data store for creating questions; no operations are defined on it.
 */
class CreateQuestionRepository(val remoteDataStore: RemoteDataStore) {



}
