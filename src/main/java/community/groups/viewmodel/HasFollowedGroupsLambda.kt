/*
 * Reports whether the current user follows any group. hasFollowedGroups runs the request on the IO
 * dispatcher and passes the Boolean to onResult once back on the caller's context.
 */
package community.groups.viewmodel

import app.groups.repository.JoinFailureFalseCallback
import app.groups.repository.PendingCountCallback
import im.getsocial.sdk.Communities
import im.getsocial.sdk.communities.GroupsQuery
import im.getsocial.sdk.communities.UserId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

suspend fun CommunityGroupsViewModel.hasFollowedGroups(onResult: (Boolean) -> Unit) {
    val followsAnyGroup = withContext(Dispatchers.IO) { hasFollowedGroupsRequest() }

    onResult(followsAnyGroup)
}

/**
 * Queries a count of all groups followed by the current user rather than fetching the groups
 * themselves. Either the count callback or the failure callback resumes with the Boolean.
 */
private suspend fun hasFollowedGroupsRequest(): Boolean = suspendCoroutine { cont ->
    Communities.getGroupsCount(GroupsQuery.all().followedByUser(UserId.currentUser()),
        PendingCountCallback(cont),
        JoinFailureFalseCallback(cont)
    )
}
