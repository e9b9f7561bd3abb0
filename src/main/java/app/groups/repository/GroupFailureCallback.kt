/*
 * Turns a GetSocial group failure into the result of a suspended call: onFailure prints the error
 * to standard output, then resumes the continuation with an error Result holding the error's
 * message.
 */
package app.groups.repository

import e.o.common.result.Result
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import im.getsocial.sdk.communities.Group
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GroupFailureCallback(
    private val continuation: Continuation<Result<Group>>
) : FailureCallback {
    override fun onFailure(error: GetSocialError) {
        print("Failed to get a group: $error")
        continuation.resume(Result.error(error.message))
    }
}
