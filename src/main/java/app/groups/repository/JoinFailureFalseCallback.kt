/*
 * Resumes a waiting coroutine with false on any request failure, discarding the error so callers
 * get only a yes-or-no answer.
 */
package app.groups.repository

import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class JoinFailureFalseCallback(private val continuation: Continuation<Boolean>) : FailureCallback {
    override fun onFailure(error: GetSocialError) {
        continuation.resume(false)
    }
}
