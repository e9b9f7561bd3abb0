/*
 * Turns a GetSocial failure into an error-status community result and resumes the waiting caller
 * normally instead of with an exception.
 */
package app.datasource

import app.community2.CommunityRepository.CommunityDataWrapper
import e.o.common.result.Result
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FailureErrorCallback(private val continuation: Continuation<CommunityDataWrapper>) : FailureCallback {
    override fun onFailure(error: GetSocialError) {
        val message = error.message
        // Only the SDK message is set in the result; the remaining wrapper arguments are fixed.
        val wrapper = CommunityDataWrapper(Result(
                Result.Status.ERROR,
                null,
                message,
                null), true, "")
        continuation.resume(wrapper)
    }
}
