/*
 * Turns one Communities.getGroups callback call for a paging query into a suspend call. It returns
 * the filtered groups, whether this was the last page, and the next cursor. Each callback resumes
 * the coroutine, so a failure never throws and looks like an empty final page.
 */
package app.datasource

import im.getsocial.sdk.Callback
import im.getsocial.sdk.Communities
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.GroupsQuery
import im.getsocial.sdk.communities.Role
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

public final class  GroupsListBlock(
    private val dataSource: GroupMembersDataSource,
    val query: PagingQuery<GroupsQuery>
) {
    suspend operator fun invoke(): Triple<List<Group>, Boolean, String> = suspendCoroutine { cont ->

        Communities.getGroups(
            query,
            object : Callback<PagingResult<Group>> {
                // Only groups owned by the current user are kept
                override fun onSuccess(result: PagingResult<Group>) {
                    // The filter runs after the page is fetched, so a page of 10 with 3 owned
                    // groups returns 3, and isLastPage can be false even when none are kept.
                    cont.resume(Triple(
                        result.entries.filter { it.membership.role == Role.OWNER },
                        result.isLastPage,
                        result.nextCursor()
                    ))
                }
            },


            object : FailureCallback {
                override fun onFailure(error: GetSocialError) {
                    // An empty list, true and an empty cursor make a caller that pages until the
                    // last page stop rather than retry.
                    cont.resume(Triple(listOf<Group>(), true, ""))
                }
            }



        )
    }

}
