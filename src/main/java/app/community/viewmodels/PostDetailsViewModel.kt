package app.community.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import e.o.common.result.Result
import e.o.common.result.Result.Status as Status2
import app.community.postdetails.PostDetailsFailureCallback
import app.community.postdetails.PostDetailsRepository
import app.community.postdetails.PostDetailsSuccessCallback
import app.creditpoints.request.PostData
import im.getsocial.sdk.Communities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

/**
 * ViewModel responsible for managing and exposing community post comments to the UI.
 *
 * This ViewModel interacts with the PostDetailsRepository to fetch the comments
 * of a specific post and exposes them in a reactive and lifecycle-aware manner.
 *
 * @property postDetailsRepository Repository responsible for retrieving post details from the data source.
 */
class PostDetailsViewModel(
    val postDetailsRepository: PostDetailsRepository,
) :
    ViewModel() {

    val comments: MutableLiveData<Result<List<PostData>>> =
        MutableLiveData<Result<List<PostData>>>()

    fun getPostComments(postId: String, function: () -> Unit) {
        comments.value = Result(status = Status2.LOADING)

        // LOADING is set before launching, so observers see it even if the fetch finishes at once.
        viewModelScope.launch {
            // The fetch runs on IO, and the LiveData update after it runs back on the
            // viewModelScope dispatcher, where direct assignment is allowed.
            val posts = withContext(Dispatchers.IO) {
                ActivityFetchStep(postDetailsRepository, postId).run(this)
            }

            // Update LiveData
            comments.value = Result(status = Status2.SUCCESS, data = posts)
            // The callback runs only after the comments have been published, so it can rely on the
            // new value being set.
            function()
        }
    }

    private class ActivityFetchStep(
        private val repository: PostDetailsRepository,
        private val postId: String
    ) {
        /**
         * The continuation must be resumed exactly once by either the success or the failure
         * callback; otherwise this call never returns. A null list is still published as SUCCESS
         * with null data.
         */
        suspend fun run(scope: CoroutineScope): List<PostData>? =
            suspendCoroutine { continuation ->
                Communities.getActivity(
                    postId,
                    PostDetailsSuccessCallback(
                        scope,
                        continuation,
                        repository
                    ),
                    PostDetailsFailureCallback(continuation)
                )
            }
    }
}
