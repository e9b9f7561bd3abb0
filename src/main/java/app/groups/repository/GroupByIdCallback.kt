/*
 * Turns a successful single-group lookup into a success result for a waiting coroutine; the group
 * id is used only in the log line.
 */
package app.groups.repository

import e.o.common.result.Result
import im.getsocial.sdk.Callback
import im.getsocial.sdk.communities.Group
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GroupByIdCallback(private val groupId: String, private val continuation: Continuation<Result<Group>>) : Callback<Group> {
    override fun onSuccess(group: Group) {
        print("Group with id $groupId: $group")
        continuation.resume(Result.success(group))
    }
}
