/*
 * Sends a booking status update for the stored user on a masterclass and passes the returned
 * PaymentStatusModel, or an error, to the supplied continuation.
 */
package app.di.service

import e.o.common.result.Result
import app.masterclass.model.MasterClassBookingRequestModel
import com.telnonex.data.masterclass.MasterClassClient
import com.telnonex.models.masterclass.PaymentStatusModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

suspend fun updateMasterClassStatus(
    repository: MasterClassRepository,
    masterClassId: String,
    continuation: Continuation<Result<PaymentStatusModel>>
) {
    try {
        // The status id is 0 on every call, whatever the masterclass's current state.
        val model = MasterClassBookingRequestModel(statusID = 0)
        // A new client is created from the data store's Retrofit instance on every call.
        val bonusResponse = repository.dataStore.consumerRetrofit.create(MasterClassClient::class.java)
            .updateMasterClassStatus(
                masterClassId, repository.preferences.userId,
                masterClassBookingRequestModel = model
            )
        if (bonusResponse.isSuccessful) {
            // An empty body or missing data resumes with ERROR and an empty message.
            val res = bonusResponse.body()
            val data = res?.data
            if (data != null) {
                continuation.resume(Result(Result.Status.SUCCESS, data))
            } else {
                continuation.resume(Result(Result.Status.ERROR, null, ""))
            }
        } else {
            // If parseErrorMessage yields null, the assertion throws. The catch then resumes with
            // ERROR and the exception's message, or an empty string when that message is null.
            val error = parseErrorMessage(bonusResponse.errorBody())!!
            continuation.resume(Result(Result.Status.ERROR, null, error))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        continuation.resume(Result(Result.Status.ERROR, null,  e.localizedMessage ?: ""))
    }
}
