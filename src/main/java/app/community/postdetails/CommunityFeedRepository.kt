package app.community.postdetails

import app.network.api.RemoteDataStore

/**
 * Keeps the remote data store for the community feed; no operations are defined on it.
 */
class CommunityFeedRepository(val remoteDataStore: RemoteDataStore) {

}
