/*
 * Ends a failed groups page request by resuming the waiting coroutine with the SDK error message,
 * marked as the last page and given an empty cursor.
 */
package app.datasource

import e.o.common.result.Result
import app.groups.repository.GroupsPagingRepository
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GroupsFailureCallback(
    private val continuation: Continuation<GroupsPagingRepository.CommunityDataWrapper>
) : FailureCallback {
    override fun onFailure(e: GetSocialError) {
        continuation.resume(
            GroupsPagingRepository.CommunityDataWrapper(
                Result.error(e.message),
                true,
                ""
            )
        )
    }
}
