/*
 * Turns GetSocial's callback API into suspend calls: fetchAuthenticatedUserGroups suspends until
 * one of its callbacks resumes it, and the two helpers give fetchPublicGroups its success and
 * failure handlers. The success handler ignores the query and data source it is given and passes
 * on only the page's cursor, last-page flag and entries.
 */
package app.datasource

import app.groups.repository.GroupsPagingRepository.CommunityDataWrapper
import e.o.common.result.Result
import im.getsocial.sdk.Communities
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.GroupsQuery
import im.getsocial.sdk.communities.UserId
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * One page of the groups the current user follows (FOR_USER, USER_OWNED, USER_MEMBER); like
 * fetchPublicGroups, a set isLastPage flag resumes at once without querying.
 */
suspend fun fetchAuthenticatedUserGroups(groupsParams: GroupsDataSource): CommunityDataWrapper =
    suspendCoroutine { cont ->
        if (!groupsParams.isLastPage) {
            // Up to 100 groups per page.
            val query = PagingQuery(GroupsQuery.all().followedByUser(UserId.currentUser())).withLimit(100)
            // An empty cursor means the first page, so no next() is applied.
            if (groupsParams.nextCursor.isNotEmpty()) {
                query.next(groupsParams.nextCursor)
            }
            Communities.getGroups(query, GroupsResultCallback(query, groupsParams, cont), GroupsFailureCallback(cont))
        } else {
            // No query is made here: the result is an error with an empty message, the last-page
            // flag set and an empty cursor.
            cont.resume(CommunityDataWrapper(Result.error(null, ""), true, ""))
        }
    }

/**
 * The success handler of fetchPublicGroups: passes the page's cursor, last-page flag and groups on.
 */
internal fun onPublicGroupsFetched(
    onPage: (cursor: String, isLastPage: Boolean, list: List<Group>) -> Unit
): (PagingQuery<GroupsQuery>, PagingResult<Group>, GroupsDataSource) -> Unit =
    { _, pagingResult, _ -> onPage(pagingResult.nextCursor(), pagingResult.isLastPage, pagingResult.entries) }

/** The failure handler of fetchPublicGroups. */
internal fun onPublicGroupsFailed(cont: Continuation<CommunityDataWrapper>): FailureCallback =
    GroupsFailureCallback(cont)
