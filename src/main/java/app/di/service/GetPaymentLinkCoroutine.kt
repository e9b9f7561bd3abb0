/*
 * Requests a payment link for a masterclass for the stored user and passes the outcome to the
 * supplied continuation instead of returning it. A successful HTTP response, an HTTP error and a
 * thrown exception each resume it with a Result.
 */
package app.di.service

import e.o.common.result.Result
import app.masterclass.model.MasterClassPaymentLinkRequestModel
import app.masterclass.model.PaymentLinkModel
import com.telnonex.data.masterclass.MasterClassClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Get Payment link for a masterclass.
 * @param[masterClassId] masterclass id.
 * @param[repository] Repository instance.
 * @param[continuation] Receives the result.
 */
suspend fun getPaymentLinkCoroutine(
    masterClassId: String,
    repository: MasterClassRepository,
    continuation: Continuation<Result<PaymentLinkModel>>
) {
    try {
        // The request pairs the given masterclass id with the user id from preferences and a fixed
        // type label.
        val req = MasterClassPaymentLinkRequestModel(masterClassId, repository.preferences.userId, "masterclass")
        val bonusResponse = repository.dataStore.consumerRetrofit.create(MasterClassClient::class.java)
            .getMasterClassPaymentLink(req)
        if (bonusResponse.isSuccessful) {
            // SUCCESS can carry null data when the body or its data field is absent.
            continuation.resume(Result(Result.Status.SUCCESS, bonusResponse.body()?.data))
        } else {
            val error = parseErrorMessage(bonusResponse.errorBody())!!
            continuation.resume(Result(Result.Status.ERROR, null, error))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        continuation.resume(Result(Result.Status.ERROR, null,  e.localizedMessage ?: ""))
    }
}
