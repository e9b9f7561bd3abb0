/*
 * Bridges the GetSocial approve-members success callback to a suspended caller.
 */
package app.groups.repository

import e.o.common.result.Result
import im.getsocial.sdk.Callback
import im.getsocial.sdk.communities.GroupMember
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Approving pending members resumes with true once the members are updated.
 */
class ApproveUsersSuccessCallback(private val continuation: Continuation<Result<Boolean>>) : Callback<List<GroupMember>> {
    override fun onSuccess(members: List<GroupMember>) {
        // print writes to standard output.
        print("Approved group members")
        // The returned members are not passed on; the caller gets only true.
        continuation.resume(Result.success(true))
    }
}
