/*
 * When the social SDK reports a failure, resumes the waiting comments request with an empty
 * cursor, false for the last-page flag and no comments, and discards the error.
 */
package app.community.postdetails

import app.creditpoints.request.PostData
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CommentsFailureCallback(
    private val resultContinuation: Continuation<Triple<String, Boolean, List<PostData>>>,
) : FailureCallback {

    override fun onFailure(error: GetSocialError?) {
        resultContinuation.resume(Triple(first = "",second = false, third = emptyList()))
    }
}
