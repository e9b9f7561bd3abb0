/*
 * Converts a failed member-page request into an empty page flagged as last, with an empty cursor,
 * so a paging loop stops instead of retrying or throwing.
 */
package app.groups.repository

import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import im.getsocial.sdk.communities.GroupMember
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class MembersPageFailureCallback(private val continuation: Continuation<Triple<List<GroupMember>, Boolean, String>>) : FailureCallback {
    override fun onFailure(error: GetSocialError) {
        print("Failed to get group members, error: $error")
        continuation.resume(Triple(emptyList(), true, ""))
    }
}
