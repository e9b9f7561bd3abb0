/*
 * Loads up to six members of a group whose status is MEMBER into groupMembersLiveData, first
 * publishing a loading state. The callback-based SDK call is made on the IO dispatcher and
 * suspended on until one of the two callbacks, which both hold the continuation, resumes it.
 * Whatever value resumes it becomes the LiveData's new value.
 */
package community.groups.viewmodel

import e.o.common.result.Result
import app.groups.repository.GroupMembersFailureCallback
import app.groups.repository.GroupMembersSuccessCallback
import im.getsocial.sdk.Communities
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.communities.MemberStatus
import im.getsocial.sdk.communities.MembersQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

suspend fun GroupDetailsViewModel.loadGroupMembers(groupId: String) {
    groupMembersLiveData.value = Result.loading()
    val groupMembers = withContext(Dispatchers.IO) {
        suspendCoroutine { continuation ->
            Communities.getGroupMembers(
                PagingQuery(MembersQuery.ofGroup(groupId).withMemberStatus(MemberStatus.MEMBER))
                    .withLimit(6),
                GroupMembersSuccessCallback(continuation), GroupMembersFailureCallback(continuation)
            )
        }
    }
    // Runs after withContext returns, so it is back on the caller's dispatcher like the loading
    // assignment.
    groupMembersLiveData.value = groupMembers
}
