/*
 * Fetches one masterclass and resumes the caller's continuation with the first item of the
 * answer's data, or with an error.
 */
package app.di.service

import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel
import e.o.common.result.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Loads one masterclass for the details screen.
 * @param[repository] Repository instance.
 * @param[masterClassId] masterclass id.
 * @param[continuation] Receives the masterclass, or an error when the call fails or finds none.
 */
suspend fun getMasterClassDetails(
    repository: MasterClassRepository,
    masterClassId: String,
    continuation: Continuation<Result<MasterClassBookingModel>>
) {
    try {
        val response = repository.dataStore.fetchMasterClassDetails(masterClassId)
        // Read before the status check; Retrofit's body is null on an error status, so masterClass
        // is null then too.
        val masterClass = response.body()?.data?.firstOrNull()
        if (response.isSuccessful && masterClass != null) {
            continuation.resume(Result(Result.Status.SUCCESS, masterClass))
        } else {
            // A 2xx answer with empty data also ends here; it has no error body, so its message is
            // "Master class not found".
            continuation.resume(Result(Result.Status.ERROR, null, parseErrorMessage(response.errorBody()) ?: "Master class not found"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        continuation.resume(Result(Result.Status.ERROR, null, e.localizedMessage ?: ""))
    }
}
