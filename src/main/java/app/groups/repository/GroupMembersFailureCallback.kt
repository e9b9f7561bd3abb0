/*
 * Resumes a suspended group-members request with an error Result when GetSocial reports failure; a
 * null error or a null message becomes an empty message string.
 */
package app.groups.repository

import e.o.common.result.Result
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import im.getsocial.sdk.communities.GroupMember
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GroupMembersFailureCallback(private val continuation: Continuation<Result<List<GroupMember>>>) : FailureCallback {
    override fun onFailure(error: GetSocialError?) {
        continuation.resume(Result.error(
                error?.message.orEmpty()
        ))
    }
}
