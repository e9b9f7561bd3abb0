package app.di.service

import e.o.common.result.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

suspend fun getShownInterestOnMasterClass(
    repository: MasterClassRepository, masterClassId: String,
    continuation: Continuation<Result<Boolean>>
) {
    try {
        val bonusResponse = repository.dataStore.fetchShownInterest(
            masterClassId,
            repository.preferences.userId
        )
        if (bonusResponse.isSuccessful) {
            // A missing body or missing data counts as zero, so success reports false; a count of
            // one or more reports true.
            val count = bonusResponse.body()?.data?.count ?: 0
            continuation.resume(Result(Result.Status.SUCCESS, count > 0))
        } else {
            // If no message is parsed, the assertion throws into the catch, where the caller is
            // resumed with an error.
            val error = parseErrorMessage(bonusResponse.errorBody())!!
            continuation.resume(Result(Result.Status.ERROR, null, error))
        }
    } catch (e: Exception) {
        // The continuation is resumed with an error on an exception.
        e.printStackTrace()
        continuation.resume(Result(Result.Status.ERROR, null, e.localizedMessage ?: ""))
    }
}
