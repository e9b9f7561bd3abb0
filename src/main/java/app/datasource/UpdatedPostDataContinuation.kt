/*
 * Joins two callback styles. The product request is enqueued with a callback and awaited through
 * its own continuation on the IO dispatcher. The outer continuation is then resumed once, with the
 * plain or the product-filled post data.
 */
package app.datasource

import app.community.ProductListCallback
import app.creditpoints.request.PostData
import app.network.api.RemoteDataStore
import im.getsocial.sdk.communities.GetSocialActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Builds the post data and, when products are tagged, loads them before resuming the waiting caller.
internal suspend fun updatedPostData(getSocialActivity: GetSocialActivity, groupId: String?, remoteStore: RemoteDataStore,
                                     continuation: Continuation<PostData>) {
    // overrideShowGroupName is true whenever a group id is given.
    val data = PostData.fromActivity(getSocialActivity, overrideShowGroupName = groupId != null)
    continuation.resume(if (!data.taggedProductIds.isNullOrEmpty()) {
        // The ids are comma-separated with optional spaces, so "12, 34" yields 12 and 34.
        val ids = data.taggedProductIds!!.split(",").map { it.trim() }
        val result = withContext(Dispatchers.IO) {
            Timber.d("taggedProductsId --> ${ids.size}")
            suspendCoroutine { productsContinuation ->
                remoteStore.fetchCollectionProducts(ids = ids).enqueue(ProductListCallback(productsContinuation))
            }
        }
        // The copy keeps every other field and replaces only the product list.
        data.copy(products = result)
    } else {
        data
    })
}
