/*
 * Converts one SDK page of activities into feed items and resumes the suspended posts request.
 * Each activity becomes a PostData, and a post with tagged products first loads those products
 * before conversion. On the first page the list passes through the announcements fetch, whose
 * callback finishes the continuation. Later pages resume directly.
 */
package app.datasource

import e.o.common.result.Result
import app.creditpoints.request.CommunityObject
import app.creditpoints.request.PostData
import app.creditpoints.request.toFeedItem
import app.community2.CommunityRepository
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.GetSocialActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FeedPostsFetcher(
    private val result: PagingResult<GetSocialActivity>,
    private val nextCursor: String,
    private val source: CommunityListDataSource,
    private val continuation: Continuation<CommunityRepository.CommunityDataWrapper>
) {

    suspend fun run() {
        val posts = ArrayList<CommunityObject>()

        for (activity in result.entries) {
            var post = PostData.fromActivity(activity)
            val productIds = post.taggedProductIds

            if (!productIds.isNullOrEmpty()) {
                // Tagged ids arrive as one comma-separated string, so "12, 34" becomes ["12",
                // "34"] after trimming.
                val ids = productIds.split(",").map { it.trim() }
                // The loop waits for each lookup on the IO dispatcher, so products load one post
                // at a time and in order.
                val products = withContext(Dispatchers.IO) {
                    TaggedProductsFetcher(ids, source).fetch()
                }
                post = post.copy(products = products)
            }
            posts.add(post.toFeedItem())
        }

        // The first page also gets the timeline announcements
        if (nextCursor.isEmpty()) {
            source.fetchAnnouncements(FeedAnnouncementsCallback(posts, continuation, result))
        } else {
            continuation.resume(
                CommunityRepository.CommunityDataWrapper(
                    Result.success(posts),
                    result.isLastPage,
                    result.nextCursor()
                )
            )
        }
    }
}
