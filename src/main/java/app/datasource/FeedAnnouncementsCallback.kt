/*
 * Completes the first feed page once announcements arrive. Announcements go ahead of the converted
 * posts, and the coroutine resumes with that list plus the SDK page's last-page flag and next
 * cursor.
 */
package app.datasource

import e.o.common.result.Result
import app.creditpoints.request.CommunityObject
import app.community2.CommunityRepository
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.GetSocialActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class FeedAnnouncementsCallback(
    private val posts: ArrayList<CommunityObject>,
    private val continuation: Continuation<CommunityRepository.CommunityDataWrapper>,
    private val result: PagingResult<GetSocialActivity>
) : (List<CommunityObject>) -> Unit {
    override fun invoke(listOfActivityPosts: List<CommunityObject>) {
        if (listOfActivityPosts.isNotEmpty()) {
            // Inserting at index 0 keeps announcements on top, and the posts list passed in is
            // changed in place.
            posts.addAll(0, listOfActivityPosts)
        }
        Timber.d("Feeds Data Item ${posts.size}")
        continuation.resume(
            CommunityRepository.CommunityDataWrapper(
                Result.success(posts),
                result.isLastPage,
                result.nextCursor()
            )
        )
    }
}
