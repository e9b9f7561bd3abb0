package app.datasource

import e.o.common.result.Result
import app.creditpoints.request.PostData
import app.community2.CommunityRepository
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.CommunitiesEntityType
import im.getsocial.sdk.communities.GetSocialActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Turns one page of activities into post data and resumes the waiting repository call once with
 * the whole batch.
 */
class GroupPostsCollector(
    private val result: PagingResult<GetSocialActivity>,
    private val resultContinuation: Continuation<CommunityRepository.CommunityDataWrapper>,
    private val dataSource: GroupPostsDataSource,
) {

    suspend fun collect() {
        val postData = ArrayList<PostData>()
        // Only activities whose source is a group are kept.
        val finalList: List<GetSocialActivity>? = result.entries?.filter { it.source?.type == CommunitiesEntityType.GROUP }
        Timber.d("Post Data Final List After Filter ${finalList?.size}")
        // With no entries, resultContinuation is never resumed, so its caller stays suspended.
        if (finalList == null) return

        // Activities are resolved one at a time, so posts keep the page order.
        finalList.forEach {
            val data: PostData =
                withContext(Dispatchers.IO) {
                    // Each activity is completed by a coroutine in the data source scope; it must
                    // resume this continuation exactly once or the loop hangs.
                    suspendCoroutine<PostData> { continuation: Continuation<PostData> ->
                        dataSource.scope.launch(
                            block = UpdatedPostDataContinuation(
                                activity = it,
                                dataSource = dataSource,
                                continuation = continuation
                            )
                        )
                    }
                }
            postData.add(data)
        }

        val postsResult: Result<ArrayList<PostData>> =
            Result<ArrayList<PostData>>(Result.Status2.SUCCESS, postData, null, null)
        resultContinuation.resume(
            CommunityRepository.CommunityDataWrapper(
                result = postsResult,
                isLastPage = result.isLastPage,
                nextBatchReference = result.nextCursor()
            )
        )
    }


}
