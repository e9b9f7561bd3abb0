/*
 * Turns a failed activities request into a finished page by resuming the waiting coroutine with
 * the SDK error message. The page is marked last and carries an empty cursor.
 */
package app.datasource

import e.o.common.result.Result
import app.community2.CommunityRepository
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ActivitiesFailureCallback(
    private val continuation: Continuation<CommunityRepository.CommunityDataWrapper>
) : FailureCallback {
    override fun onFailure(e: GetSocialError) {
        continuation.resume(
            CommunityRepository.CommunityDataWrapper(
                Result.error(e.message),
                true,
                ""
            )
        )
    }
}
