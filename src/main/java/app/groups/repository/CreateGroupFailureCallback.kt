/*
 * Bridges a failed group-creation request back into a suspended coroutine, resuming it with a null
 * group and the error's message instead of throwing.
 */
package app.groups.repository

import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import im.getsocial.sdk.communities.Group
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CreateGroupFailureCallback(private val continuation: Continuation<Pair<Group?, String?>>) : FailureCallback {
    override fun onFailure(error: GetSocialError) {
        print("Failed to create group, error: $error")
        continuation.resume(Pair(null, error.message))
    }
}
