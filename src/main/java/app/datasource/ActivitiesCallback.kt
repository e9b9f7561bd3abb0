/*
 * Bridges a GetSocial activities query into a suspended repository call. When the SDK reports a
 * page, the callback hands it to GroupPostsCollector on the data source's scope, and that
 * collector resumes the waiting continuation with the converted posts and the paging cursor.
 */
package app.datasource

import app.community2.CommunityRepository
import im.getsocial.sdk.Callback
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.ActivitiesQuery
import im.getsocial.sdk.communities.GetSocialActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import timber.log.Timber

class ActivitiesCallback(
    private val activePage: PagingQuery<ActivitiesQuery>,
    private val dataSource: GroupPostsDataSource,
    private val continuation: Continuation<CommunityRepository.CommunityDataWrapper>,
) : Callback<PagingResult<GetSocialActivity>> {

    override fun onSuccess(result: PagingResult<GetSocialActivity>) {
        Timber.d(
            "Post Data : ${
                result.entries.size
            } query: ${
                activePage
            }"
        )
        // The result is processed in a coroutine because collecting suspends once per activity,
        // which the SDK callback itself cannot do.
        dataSource.scope.launch {
            result.apply {
                GroupPostsCollector(
                    result = this,
                    resultContinuation = continuation,
                    dataSource = dataSource
                ).collect()
            }
        }

    }
}
