/*
 * Ends a suspended members fetch on SDK failure by logging the error and resuming with an empty
 * page.
 */
package app.datasource

import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import im.getsocial.sdk.communities.GroupMember
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class MembersFailureCallback(private val continuation: Continuation<Triple<List<GroupMember>, Boolean, String>>) : FailureCallback {

    override fun onFailure(e: GetSocialError?) {
        System.out.print("Failed to get group members, error: $e")
        // True flags this as the last page, and the cursor is empty.
        continuation.resume(Triple(emptyList(), true, ""))
    }

}
