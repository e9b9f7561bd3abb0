/*
 * Reports a failed join attempt to the suspended caller as an error result carrying the SDK
 * error's message, after printing the error.
 */
package app.groups.repository

import e.o.common.result.Result
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class JoinGroupFailureCallback(private val continuation: Continuation<Result<Boolean>>) : FailureCallback {
    override fun onFailure(error: GetSocialError) {
        print("Failed to join to group, error: $error")
        continuation.resume(Result.error(error.message))
    }
}
