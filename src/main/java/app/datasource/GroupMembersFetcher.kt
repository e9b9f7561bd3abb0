/*
 * Wraps a members data source and one fixed paging query, so a single suspend call fetches that
 * page.
 */
package app.datasource

import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.communities.MembersQuery

internal class GroupMembersFetcher(private val dataSource: GroupMembersDataSource, private val query: PagingQuery<MembersQuery>) {
    suspend operator fun invoke() = dataSource.fetchMembersPage(query)
}
