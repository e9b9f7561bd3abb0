/*
 * Turns one GetSocial activities request into a suspending call for a group posts data source,
 * using that source's last-page flag and cursor to choose the next page. Group activities are
 * queried when a group id is set, otherwise the timeline.
 */
package app.datasource

import app.community2.CommunityRepository.CommunityDataWrapper
import app.creditpoints.request.CommunityObject
import e.o.common.result.Result
import com.telnonex.TelnonexApplication
import com.telnonex.R
import im.getsocial.sdk.Communities
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.communities.ActivitiesQuery
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SocialPostsContinuation (private val dataSource: GroupPostsDataSource) {
    /**
     * Resumes either through the SDK callbacks, which receive the same continuation, or right away
     * when no more pages exist.
     */
    suspend operator fun invoke(): CommunityDataWrapper =
        suspendCoroutine {
                continuation ->
            var isLastPage = dataSource.isLastPage
            val cursor = dataSource.nextCursor
            if (!isLastPage) {
                Timber.d("is Last page $isLastPage")
                val query = when {
                    dataSource.groupId != null -> ActivitiesQuery
                        .activitiesInGroup(
                            dataSource.groupId!!
                        )
                    else -> ActivitiesQuery.timeline()
                }
                // Up to 100 activities per request; a non-empty saved cursor moves the query past
                // entries already loaded.
                var mPagedQuery = PagingQuery(query).withLimit(100)
                // If we have a cursor set it over the query to fetch the following entries
                if (cursor.isNotEmpty()) {
                    mPagedQuery = mPagedQuery.next(cursor)
                }
                Communities.getActivities(
                    mPagedQuery,
                    ActivitiesCallback(
                        activePage = mPagedQuery,
                        dataSource = dataSource,
                        continuation = continuation
                    ),
                    FailureErrorCallback(
                        continuation = continuation
                    )
                )
            } else {
                // Asking past the last page yields an error result with no data and the generic
                // failure message, not an empty success.
                val result = Result<List<CommunityObject>>(
                    status = Result.Status2.ERROR,
                    data = null,
                    message = TelnonexApplication.context.getString(R.string.something_went_wrong),
                    throwable = null
                )
                // isLastPage stays true and the cursor is cleared, so callers keep treating this as
                // the last page.
                continuation.resume(CommunityDataWrapper(
                    postList = result,
                    isLastPage = true,
                    nextCursor = ""
                ))
            }
        }
}
