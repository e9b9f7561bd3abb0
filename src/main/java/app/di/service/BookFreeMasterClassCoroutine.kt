/*
 * Books a free masterclass for the user id held in the repository's preferences and reports the
 * outcome by resuming a continuation the caller passes in, not by returning it. The client is
 * created from the repository's consumer Retrofit on each call.
 */
package app.di.service

import e.o.common.result.Result
import app.masterclass.model.MasterClassBookingRequestModel
import com.telnonex.data.masterclass.MasterClassClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Books a free masterclass for the stored user.
 * @param[masterClassId] masterclass id.
 * @param[repository] Repository instance.
 * @param[continuation] Receives true once the booking is made, or the error.
 */
suspend fun bookFreeMasterClass(
    masterClassId: String,
    repository: MasterClassRepository,
    continuation: Continuation<Result<Boolean>>
) {
    try {
        val req = MasterClassBookingRequestModel(masterClassId, repository.preferences.userId)
        val response = repository.dataStore.consumerRetrofit.create(MasterClassClient::class.java)
            .bookFreeMasterClass(req)
        if (response.isSuccessful) {
            continuation.resume(Result(Result.Status.SUCCESS, true))
        } else {
            // A non-2xx answer gives ERROR with the error body's message or else the HTTP reason;
            // each path resumes the continuation once.
            continuation.resume(Result(Result.Status.ERROR, null, parseErrorMessage(response.errorBody()) ?: response.message()))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        continuation.resume(Result(Result.Status.ERROR, null, e.localizedMessage ?: ""))
    }
}
