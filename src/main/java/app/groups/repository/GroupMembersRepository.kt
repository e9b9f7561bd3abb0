/*
 * Gathers the members awaiting approval across all groups the current user follows. It first pages
 * through the followed groups, then pages through each group's pending members. Each
 * callback-based SDK call is wrapped in suspendCoroutine on the IO dispatcher, so the caller
 * suspends until one page arrives. Both loops advance by cursor until the SDK reports the last
 * page. A failed request is turned into an empty last page, which ends that loop quietly and keeps
 * whatever was already collected.
 */
package app.groups.repository

import app.datasource.GroupMembersDataSource
import app.groups.model.GroupMemberItem
import im.getsocial.sdk.Communities
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.GroupMember
import im.getsocial.sdk.communities.GroupsQuery
import im.getsocial.sdk.communities.MemberStatus
import im.getsocial.sdk.communities.MembersQuery
import im.getsocial.sdk.communities.UserId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class GroupMembersRepository {

    lateinit var dataStore: GroupMembersDataSource

    // Collects the pending members of every group the current user follows.
    suspend fun getPendingMembersList(): java.util.ArrayList<GroupMemberItem> {
        // Requests followed groups in pages of at most 100.
        var pagingQuery = PagingQuery(GroupsQuery.all().followedByUser(UserId.currentUser())).withLimit(100)

        var cursor: String = ""
        var lastPage: Boolean = false
        var groups = java.util.ArrayList<Group>()
        while (!lastPage) {
            // The first pass sends the query unchanged; later passes move it to the cursor
            // returned by the previous page.
            pagingQuery = if (cursor.isEmpty()) {
                pagingQuery
            } else {
                pagingQuery.next(cursor)
            }
            val result = withContext(Dispatchers.IO) {
                // On failure the page reads as empty and last, so the loop stops after the pages
                // already fetched.
                suspendCoroutine<Triple<List<Group>, Boolean, String>> { continuation ->
                    Communities.getGroups(pagingQuery,
                            { page -> continuation.resume(Triple(page.entries, page.isLastPage, page.nextCursor())) },
                            { continuation.resume(Triple(emptyList(), true, "")) }
                    )
                }
            }
            lastPage = result.second
            cursor = result.third
            groups.addAll(result.first)
        }
        Timber.d("List of Groups " + groups.size)

        var groupsMembers = java.util.ArrayList<GroupMemberItem>()
        // Members are fetched one group at a time, in the order the groups came back, so total
        // time grows with the number of groups.
        groups.forEach {
            val members = withContext(Dispatchers.IO) {
                getMembers(it.id)
            }
            groupsMembers.addAll(members)
        }
        Timber.d("List of Groups Members " + groupsMembers.size)

        return groupsMembers
    }

    // Pages through the members of the group that are waiting for approval.
    suspend fun getMembers(groupId: String): java.util.ArrayList<GroupMemberItem> {
        var query = PagingQuery<MembersQuery>(MembersQuery.ofGroup(groupId).withMemberStatus(MemberStatus.APPROVAL_PENDING))

        var nextQuery: String
        var lastPage: Boolean
        var membersList = java.util.ArrayList<GroupMemberItem>()
        while (true) {
            val result = withContext(Dispatchers.IO) {
                suspendCoroutine<Triple<List<GroupMember>, Boolean, String>> { continuation ->
                    Communities.getGroupMembers(query,
                            MembersPageSuccessCallback(continuation),
                            MembersPageFailureCallback(continuation)
                    )
                }
            }
            lastPage = result.second
            nextQuery = result.third
            // Each member is tagged with the group id it was fetched for, so a user pending in two
            // groups yields two items.
            result.first.forEach {
                membersList.add(GroupMemberItem(it.id, it, groupId))
            }

            if(lastPage)
                break

            query = if (nextQuery.isEmpty()) query else query.next(nextQuery)
        }
        return membersList
    }
}
