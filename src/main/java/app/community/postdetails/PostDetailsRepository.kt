/*
 * Loads every comment on a post by paging GetSocial activity queries. Each page is bridged into a
 * coroutine on the IO dispatcher.
 */
package app.community.postdetails

import app.creditpoints.request.PostData
import app.network.api.RemoteDataStore
import im.getsocial.sdk.Communities
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.communities.ActivitiesQuery
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostDetailsRepository(val remoteDataStore: RemoteDataStore) {

    suspend fun fetchComments(postData: PostData): kotlin.collections.List<PostData>? {
        val commentList = arrayListOf<PostData>()
        // An empty cursor means the first page, so no next() is applied.
        var next = ""
        var populated = false
        // page through the comments until the last page has been read
        while (!populated) {
            val pagingQuery =
                if (next.isEmpty()) PagingQuery(ActivitiesQuery.commentsToActivity(postData.postId))
                else PagingQuery(ActivitiesQuery.commentsToActivity(postData.postId)).next(next)

            val feedStoryTriple = withContext(Dispatchers.IO) {
                suspendCoroutine<Triple<String, Boolean, kotlin.collections.List<PostData>>> { continuation ->
                    Communities.getActivities(
                        pagingQuery,
                        CommentsSuccessCallback(continuation),
                        CommentsFailureCallback(continuation)
                    )
                }
            }

            next = feedStoryTriple.first
            // The second value is the last-page flag; the loop repeats until it is true.
            populated = feedStoryTriple.second
            commentList.addAll(feedStoryTriple.third)
        }
        // oldest comments first, the post itself on top
        commentList.reverse()
        commentList.add(0, postData)
        return commentList
    }

}
