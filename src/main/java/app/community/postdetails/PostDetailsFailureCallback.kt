/*
 * Ends a suspended post-details fetch on a GetSocial failure by resuming it with an empty list.
 * The caller therefore receives no posts rather than an exception.
 */
package app.community.postdetails

import app.creditpoints.request.PostData
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PostDetailsFailureCallback(private val continuation: Continuation<kotlin.collections.List<PostData>>): FailureCallback {

    override fun onFailure(error: GetSocialError) {
        timber.log.Timber.d("Post details error "+error.message)
        continuation.resume(emptyList())
    }

}
