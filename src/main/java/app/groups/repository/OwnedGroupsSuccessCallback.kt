/*
 * Resumes a suspended group-list request with the groups the current user owns, together with the
 * page's last-page flag and next cursor, so the caller can page on.
 */
package app.groups.repository

import im.getsocial.sdk.Callback
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.Role
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class OwnedGroupsSuccessCallback(
    private val continuation: Continuation<Triple<List<Group>, Boolean, String?>>
) : Callback<PagingResult<Group>> {

    override fun onSuccess(result: PagingResult<Group>) {

        // Filtering is applied per page, so a page can come back short or empty while isLastPage
        // is false. Groups with a null membership or null role fail the first test, so the !! is
        // reached only after the role has been checked as non-null.
        val entries = result.entries.filter { group ->
            group?.membership?.role != null && group.membership!!.role == Role.OWNER

        }
        continuation.resume(
                Triple(
                        entries,
                        result.isLastPage,
                        result.nextCursor()
                ))

    }

}
