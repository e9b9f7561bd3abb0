/*
 * Builds the details of a post from a social activity. It parses the post's comma-separated tagged
 * product IDs, fetches those products, copies them into the PostData, then loads the comments and
 * resumes the given continuation with the resulting list. Products are fetched before comments
 * because fetchComments receives the post with its products attached.
 */
package app.community.postdetails

import app.community.ProductListCallback
import app.creditpoints.request.PostData
import app.product.model.Product
import im.getsocial.sdk.communities.GetSocialActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

suspend fun postDetailsFetch(
    activity: GetSocialActivity,
    resultContinuation: Continuation<List<PostData>>,
    repository: PostDetailsRepository
) {

    var postData = PostData.fromActivity(activity)

    // parse tagged collection ID into List<String>
    val taggedId = if (!postData.taggedProductIds.isNullOrEmpty()) {
        // For example, "a, b" becomes ["a", "b"]. Empty pieces, such as those left by a trailing
        // comma, stay in the list.
        postData.taggedProductIds!!.split(",").map { it.trim() }
    } else {
        null
    }

    taggedId?.let {

        // fetch the tagged products by their IDs
        val products = withContext(Dispatchers.IO) {
            // This wraps the enqueued callback call as a suspend call; ProductListCallback is
            // handed the continuation t.
            suspendCoroutine<List<Product>?> { t ->
                    Timber.d("taggedProductsId --> ${taggedId.size}")
                    repository.remoteDataStore.fetchCollectionProducts(taggedId)
                        .enqueue(ProductListCallback(t))

            }
        }

        // copy keeps the original postData unchanged, and products may be null here.
        postData = postData.copy(products = products)

    }


    val postListWithComment = withContext(Dispatchers.IO) {
        repository.fetchComments(postData)
    }

    // A null comments result is passed on as an empty list.
    resultContinuation.resume(postListWithComment ?: emptyList())
}
