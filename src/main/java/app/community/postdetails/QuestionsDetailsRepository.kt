package app.community.postdetails

import app.network.api.RemoteDataStore

/**
 * Keeps the remote data store for the question details requests; no operations are defined on it.
 */
class QuestionsDetailsRepository(val remoteDataStore: RemoteDataStore) {



}
