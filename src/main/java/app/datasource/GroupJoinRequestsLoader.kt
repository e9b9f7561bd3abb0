/*
 * Gathers every pending join request of a group into one list before returning, following the
 * paging cursor until the data source reports the end.
 */
package app.datasource

import app.groups.model.GroupMemberItem
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.MemberStatus
import im.getsocial.sdk.communities.MembersQuery

/**
 * Loads the join requests (members waiting for approval) of one group, page by page through the
 * data source, each tagged with the group's id: the rows of the invites screen.
 */
internal class GroupJoinRequestsLoader(private val dataSource: GroupMembersDataSource, private val group: Group) {
    suspend operator fun invoke(): List<GroupMemberItem> {
        val query = PagingQuery(MembersQuery.ofGroup(group.id).withMemberStatus(MemberStatus.APPROVAL_PENDING))
        val members = mutableListOf<GroupMemberItem>()
        while (true) {
            val page = dataSource.fetchMembersPage(query)
            members.addAll(page.first.map { GroupMemberItem(it.id, it, group.id) })
            // Stops on the last-page flag or on an empty cursor, so a page without a next cursor
            // ends the loop.
            if (page.second || page.third.isEmpty()) break
            query.next(page.third)
        }
        return members
    }
}
