/*
 * Routes answer-screen requests to the remote store. Listing and liking go through
 * RemoteDataStore's own methods, while posting an answer creates a Client service from the store's
 * Retrofit.
 */
package app.community.postdetails

import app.network.api.RemoteDataStore
import app.search.model.PostAnswerRequest
import com.telnonex.network.Client

class AnswerDetailsRepository(val remoteDataStore: RemoteDataStore) {

    /** The replies (entityType "answer") or answers to entityId, a page from skip. */
    suspend fun fetchQuestions(entityId: String, entityType: String, skip: Int) =
        remoteDataStore.fetchQuestionAnswers(entityId, entityType, skip)

    /** Toggles the viewer's like on the entity. */
    suspend fun likePost(entityType: String, entityId: String) = remoteDataStore.likeEntity(entityType, entityId)

    /**
     * Retrofit.create builds a new Client proxy on every call.
     */
    suspend fun postAnswer(request: PostAnswerRequest) = remoteDataStore.retrofit.create(Client::class.java).postAnswer(request)
}
