package app.community.postdetails

import app.creditpoints.request.PostData
import im.getsocial.sdk.Callback
import im.getsocial.sdk.communities.GetSocialActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bridges a GetSocial single-activity lookup into a suspended caller waiting for the post and its
 * comments.
 */
class PostDetailsSuccessCallback<T>(
    private val scope: CoroutineScope,
    private val continuation: Continuation<kotlin.collections.List<PostData>>,
    private val repository: PostDetailsRepository
) :Callback<T> {
    override fun onSuccess(result: T) {
        // A null activity, such as a deleted post, resumes the caller with an empty list, as a
        // failure does.
        val activity = (result as GetSocialActivity?)
        if (activity != null) {
            // load the post's tagged products and comments off the callback thread and hand them back
            scope.launch { postDetailsFetch(activity, continuation, repository) }
        } else {
            continuation.resume(emptyList())
        }
    }
}
