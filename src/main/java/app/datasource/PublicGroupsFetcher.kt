/*
 * Fetches one page of groups from the SDK as a suspending call, choosing the query from the
 * params' query type and continuing from their stored cursor. The SDK's success and failure
 * callbacks are bridged to the coroutine with suspendCoroutine.
 */
package app.datasource

import app.groups.repository.GroupsPagingRepository.CommunityDataWrapper
import com.telnonex.community.CommunityHelper.TypeOfGroupQuery
import e.o.common.result.Result
import im.getsocial.sdk.Communities
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.communities.GroupsQuery
import im.getsocial.sdk.communities.UserId
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * Suspends until exactly one resume: the success path resumes through the fetched-groups callback,
 * failures through onPublicGroupsFailed, and a set isLastPage flag resumes at once without querying.
 */
suspend fun fetchPublicGroups(groupsParams: GroupsDataSource): CommunityDataWrapper =
    suspendCoroutine { cont ->
        val isLastPage = groupsParams.isLastPage
        val nextCursor = groupsParams.nextCursor
        // A true isLastPage skips the network call and returns an error result with isLastPage
        // true and an empty cursor.
        if (!isLastPage) {
            Timber.d("is Last page $isLastPage")
            var query: PagingQuery<GroupsQuery>
            // Admin gets all groups, and the followed-by-user types get the current user's groups,
            // both capped at 100 per page. A search term uses find with the default limit, and any
            // other type gets all groups.
            when (groupsParams.queryType) {
                TypeOfGroupQuery.ADMIN -> {
                    query = PagingQuery(GroupsQuery.all()).withLimit(100)
                }

                TypeOfGroupQuery.MY_GROUPS,
                TypeOfGroupQuery.MEMBER,
                TypeOfGroupQuery.SEARCH_BY_ME -> {
                    query = PagingQuery(
                        GroupsQuery.all()
                            .followedByUser(UserId.currentUser())
                    ).withLimit(100)
                }

                TypeOfGroupQuery.GROUP_SEARCH_TERM -> {
                    query =
                        PagingQuery(GroupsQuery.find(groupsParams.searchTerm))
                }

                else -> {
                    query = PagingQuery(GroupsQuery.all())
                }
            }
            // Only a non-empty stored cursor is handed to query.next; an empty one sends the query
            // without it.
            if (nextCursor.isNotEmpty()) {
                query.next(nextCursor)
            }
            // onPublicGroupsFetched receives the query, page result and params and reports back
            // the cursor, last-page flag and list, which are wrapped as a success result.
            Communities.getGroups(query, { pagingResult ->
                onPublicGroupsFetched { cursor, isLastPage, list ->
                    cont.resume(
                        CommunityDataWrapper(
                            Result.success(list),
                            isLastPage, cursor
                        )
                    )
                }.invoke(query, pagingResult, groupsParams)

            }, onPublicGroupsFailed(cont))
        } else {
            cont.resume(
                CommunityDataWrapper(
                    Result.error(null, ""),
                    true,
                    ""
                )
            )
        }
    }
