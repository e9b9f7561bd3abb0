/*
 * Receives a page of activities from the SDK and hands it to FeedPostsFetcher, which runs inside
 * the data source's view-model scope, converts the page and later resumes the suspended caller.
 */
package app.datasource

import app.community2.CommunityRepository
import im.getsocial.sdk.Callback
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.ActivitiesQuery
import im.getsocial.sdk.communities.GetSocialActivity
import kotlin.coroutines.Continuation
import timber.log.Timber
import kotlinx.coroutines.launch

internal class ActivitiesResultCallback(
    private val query: PagingQuery<ActivitiesQuery>?,
    private val source: CommunityListDataSource,
    private val nextCursor: String,
    private val continuation: Continuation<CommunityRepository.CommunityDataWrapper>
) : Callback<PagingResult<GetSocialActivity>> {
    override fun onSuccess(dataResult: PagingResult<GetSocialActivity>) {
        Timber.d("Post Data : ${dataResult.entries.size} query: $query")
        // A coroutine is launched here because product lookups for tagged posts suspend. The
        // continuation is resumed inside FeedPostsFetcher, not in this callback.
        source.viewModelScope.launch {
            FeedPostsFetcher(dataResult, nextCursor, source, continuation).run()
        }
    }
}
