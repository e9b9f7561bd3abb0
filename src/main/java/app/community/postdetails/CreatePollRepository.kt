package app.community.postdetails

import app.network.api.RemoteDataStore
import app.search.model.CreateTextPollRequest
import com.telnonex.network.Client

/**
 * Keeps the remote data store for creating polls.
 */
class CreatePollRepository(val remoteDataStore: RemoteDataStore) {

    /** Posts a text or image poll. */
    suspend fun createTextPoll(request: CreateTextPollRequest) =
        remoteDataStore.retrofit.create(Client::class.java).createTextPoll(request)

}
