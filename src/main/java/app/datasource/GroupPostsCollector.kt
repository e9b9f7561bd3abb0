/*
 * Turns one page of GetSocial activities into community post objects and hands them, with the
 * page's last-page flag and next cursor, to a suspended repository call. Activities whose source
 * is not a group are dropped. Each remaining one is then converted in turn by updatedPostData,
 * which must resume the per-item continuation it is given. The caller's continuation is resumed
 * once, after every item has been converted.
 */
package app.datasource

import e.o.common.result.Result
import app.creditpoints.request.CommunityObject
import app.creditpoints.request.PostData
import com.telnonex.community.model.CommunityObjectType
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

class GroupPostsCollector(
    private val result: PagingResult<GetSocialActivity>,
    private val resultContinuation: Continuation<CommunityRepository.CommunityDataWrapper>,
    private val dataSource: GroupPostsDataSource,
) {

    suspend fun collect() {
        val postData = ArrayList<PostData>()
        // A null entry list becomes empty here, so the filtered list is never null and an empty
        // page still resumes the caller with no posts.
        val finalList: List<GetSocialActivity>? = result.entries.orEmpty().filter { it.source?.type == CommunitiesEntityType.GROUP }
        Timber.d("Post Data Final List After Filter ${finalList?.size}")
        // A page with no entry list is treated as an empty page, so resultContinuation is still resumed.
        if (finalList == null) return

        finalList.forEach {
            val data: PostData =
                withContext(Dispatchers.IO) {
                    // Each item waits for its conversion before the next one starts, so postData
                    // keeps the order of finalList.
                    suspendCoroutine<PostData> { continuation: Continuation<PostData> ->
                        dataSource.scope.launch {
                            updatedPostData(
                                getSocialActivity = it,
                                groupId = dataSource.groupId,
                                remoteStore = dataSource.remoteDataStore,
                                continuation = continuation
                            )
                        }
                    }
                }
            postData.add(data)
        }

        // Every converted post is wrapped as a SOCIAL_POST keyed by its postId.
        val postsResult: Result<List<CommunityObject>> =
            Result<List<CommunityObject>>(Result.Status2.SUCCESS, postData.map { CommunityObject(it.postId, CommunityObjectType.SOCIAL_POST, it) }, null, null)
        resultContinuation.resume(
            CommunityRepository.CommunityDataWrapper(
                postList = postsResult,
                isLastPage = result.isLastPage,
                nextCursor = result.nextCursor()
            )
        )
    }


}
