/*
 * Suspends until the products for the ids tagged in one post are loaded through the source's
 * remote store. The continuation is passed to ProductListCallback, which handles the enqueued
 * task's outcome.
 */
package app.datasource

import app.community.ProductListCallback
import app.product.model.Product
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

internal class TaggedProductsFetcher(
    private val productIds: List<String>,
    private val source: CommunityListDataSource
) {

    suspend fun fetch(): List<Product>? =
        suspendCoroutine { continuation ->
            Timber.d("taggedProductsId --> ${productIds.size}")

            val task = source.remoteDataStore.fetchCollectionProducts(productIds)
            task.enqueue(
                ProductListCallback(continuation)
            )
        }
}
