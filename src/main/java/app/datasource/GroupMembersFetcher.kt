package app.datasource

import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.communities.MembersQuery

/**
 * Thin wrapper so callers can page group members through fetchMembersPage with a single suspend
 * call.
 */
internal suspend fun GroupMembersDataSource.getMemberList(page: PagingQuery<MembersQuery>) = fetchMembersPage(page)
