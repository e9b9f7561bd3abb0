/*
 * Resumes a suspended coroutine with the created group and a fixed confirmation message, so the
 * caller gets the same pair shape as on failure.
 */
package app.groups.repository

import im.getsocial.sdk.Callback
import im.getsocial.sdk.communities.Group
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CreateGroupSuccessCallback(private val continuation: Continuation<Pair<Group?, String?>>) : Callback<Group> {
    override fun onSuccess(group: Group) {
        print("Group created: $group")
        continuation.resume(Pair(group, "Group Created"))
    }
}
