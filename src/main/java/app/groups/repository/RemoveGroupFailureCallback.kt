/*
 * Resumes the caller of a group removal with an error result holding the SDK error's message,
 * after printing the error.
 */
package app.groups.repository

import e.o.common.result.Result
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RemoveGroupFailureCallback(private val continuation: Continuation<Result<Boolean>>) : FailureCallback {
    override fun onFailure(error: GetSocialError) {
        print("Failed to remove group, error: $error")
        continuation.resume(Result.error(error.message))
    }
}
