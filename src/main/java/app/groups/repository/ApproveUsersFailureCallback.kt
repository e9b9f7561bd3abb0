/*
 * Bridges the GetSocial approval failure callback to a suspended caller by resuming its
 * continuation.
 */
package app.groups.repository

import e.o.common.result.Result
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Approval failures resume as an error result with the SDK message.
 */
class ApproveUsersFailureCallback(private val continuation: Continuation<Result<Boolean>>) : FailureCallback {
    override fun onFailure(error: GetSocialError) {
        // print writes to standard output, not to Timber.
        print("Failed to approve group members, error: $error")
        continuation.resume(Result.error(error.message))
    }
}
