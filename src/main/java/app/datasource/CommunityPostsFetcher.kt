/*
 * Loads one page of community posts by suspending the caller until the SDK answers. It reads the
 * paging state from the data source and builds a query for either the general feed or one tag. The
 * continuation goes to ActivitiesResultCallback and ActivitiesFailureCallback, one of which
 * resumes it. If the source already marks the posts as ended, it resumes at once with an error and
 * makes no request.
 */
package app.datasource

import e.o.common.result.Result
import app.community2.CommunityRepository
import com.telnonex.community.CommunityHelper
import im.getsocial.sdk.Communities
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.communities.ActivitiesQuery
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.Locale
import timber.log.Timber

internal class CommunityPostsFetcher(
    private val source: CommunityListDataSource
) {

    suspend operator fun invoke(): CommunityRepository.CommunityDataWrapper =
        suspendCoroutine { continuation ->
            val isLastPage = source.isPostsLastPage
            val nextCursor = source.postsCursor
            val cursorTag = source.feed
            // A null or blank feed value means the general feed, and any other value is treated as
            // a tag name.
            val isFeed = cursorTag.isNullOrBlank()

            val feedSource = if (isFeed) {
                CommunityHelper.FeedSource.FEED
            } else {
                CommunityHelper.FeedSource.HASHTAG
            }

            // A null flag counts as not last, so a source with no paging state yet still fetches.
            if (isLastPage != true) {
                Timber.d("is Last page $isLastPage")
                val pagingQuery: PagingQuery<ActivitiesQuery>? = when (feedSource) {
                    CommunityHelper.FeedSource.HASHTAG -> {
                        val activitiesQuery: ActivitiesQuery = ActivitiesQuery.everywhere()
                        // Lowercasing uses Locale.ROOT so the tag does not change with the device
                        // language.
                        activitiesQuery.withTag(cursorTag?.lowercase(Locale.ROOT) ?: "")

                        // An empty cursor means the first page. Otherwise the query continues from
                        // the cursor stored on the source.
                        if (nextCursor.isNotEmpty()) {
                            PagingQuery(activitiesQuery).next(nextCursor)
                        } else {
                            PagingQuery(activitiesQuery)
                        }
                    }
                    CommunityHelper.FeedSource.FEED -> {

                        if (nextCursor.isNotEmpty()) {
                            PagingQuery(ActivitiesQuery.inAllTopics()).next(nextCursor)
                        } else {
                            PagingQuery(ActivitiesQuery.inAllTopics())
                        }
                    }
                    else -> null
                }

                Communities.getActivities(
                    pagingQuery,
                    ActivitiesResultCallback(pagingQuery, source, nextCursor, continuation),
                    ActivitiesFailureCallback(continuation)
                )
            } else {
                continuation.resume(
                    CommunityRepository.CommunityDataWrapper(
                        Result.error(""),
                        true,
                        ""
                    )
                )
            }
        }
}
