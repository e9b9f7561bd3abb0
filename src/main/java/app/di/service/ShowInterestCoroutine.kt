/*
 * Registers the stored user's interest in a masterclass and passes the outcome to the supplied
 * continuation. Any successful HTTP response becomes SUCCESS with true, and a failure becomes
 * ERROR with a message.
 */
package app.di.service

import e.o.common.result.Result
import app.masterclass.model.MasterClassInterestRequestModel
import com.telnonex.data.masterclass.MasterClassClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

suspend fun showInterestOnMasterClass(
    masterClassId: String,repository: MasterClassRepository,
    continuation: Continuation<Result<Boolean>>
) {
    try {
        val req = MasterClassInterestRequestModel(
            masterClassId, repository.preferences.userId
        )
        val bonusResponse = repository.dataStore.consumerRetrofit.create(MasterClassClient::class.java)
            .showInterestOnMasterClass(req)
        if (bonusResponse.isSuccessful) {
            // The body is never read, so success depends only on the HTTP status.
            continuation.resume(Result(Result.Status.SUCCESS, true))
        } else {
            // A null parsed message fails the assertion, and the catch below then reports the
            // error.
            val error = parseErrorMessage(bonusResponse.errorBody())!!
            continuation.resume(Result(Result.Status.ERROR, null, error))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        continuation.resume(Result(Result.Status.ERROR, null,  e.localizedMessage ?: ""))
    }
}
