/*
 * Completes a join request by resuming the caller with a success result of true; the returned
 * member object itself is ignored.
 */
package app.groups.repository

import e.o.common.result.Result
import im.getsocial.sdk.Callback
import im.getsocial.sdk.communities.GroupMember
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class JoinGroupSuccessCallback(private val continuation: Continuation<Result<Boolean>>) : Callback<GroupMember> {
    override fun onSuccess(member: GroupMember) {
        print("Joined to group")
        continuation.resume(Result.success(true))
    }
}
