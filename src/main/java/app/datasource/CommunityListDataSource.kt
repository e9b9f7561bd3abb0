/*
 * Pages a community feed for the Paging library, mixing posts with polls and questions unless a
 * feed name is given. load turns each page key into a Page of items from fetchCommunityItems,
 * which fetches posts first and then, for the default feed only, polls and questions, and
 * interleaves the three. Where each source continues is kept in the cursor and last-page fields on
 * the instance, so each load carries on from the previous load rather than from its key. Each
 * loaded page is also posted to the shared LiveData, replacing its earlier value. The companion
 * and fetchAnnouncements turn SDK activity results into lists for callbacks, giving an empty list
 * on null or failure.
 */
package app.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.creditpoints.request.CommunityObject
import app.creditpoints.request.PostData
import app.creditpoints.request.toFeedItem
import im.getsocial.sdk.Communities
import im.getsocial.sdk.communities.AnnouncementsQuery
import com.telnonex.community.model.CommunityObjectType
import androidx.lifecycle.MutableLiveData
import app.utils.CoroutineUtils
import app.utils.asItem
import im.getsocial.sdk.GetSocialError
import im.getsocial.sdk.communities.GetSocialActivity
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.api.RemoteDataStore
import retrofit2.HttpException
import timber.log.Timber

class CommunityListDataSource(
    val remoteDataStore: RemoteDataStore,
    val viewModelScope: CoroutineScope,
    private val listOfPosts: MutableLiveData<List<CommunityObject>>,
    val feed: String?
) : PagingSource<Int, CommunityObject>() {

    /**
     * Polls and questions are no longer requested once their flag is true; the posts flag is
     * instead sent back with every posts request.
     */
    var isPostsLastPage = false
    var isPollsLastPage = false
    var isQuestionsLastPage = false
    /**
     * Posts continue from a string cursor returned by the server; polls and questions use item
     * offsets that grow by each page's count, e.g. 0 becomes 10 after a page of 10 polls.
     */
    var postsCursor = ""
    var pollsCursor = 0
    var questionsCursor = 0

    private suspend fun fetchCommunityPolls(list: MutableList<CommunityObject>): List<CommunityObject> {
        val polls = mutableListOf<CommunityObject>()
        val response = remoteDataStore.getCommunityPolls(pollsCursor)
        val data = response.body()?.data?.polls
        Timber.d("Community Polls Size ${data?.size}")
        // On an unsuccessful response the flag and offset stay as they were and an empty list is
        // returned, so the next load asks for the same offset again.
        if (response.isSuccessful) {
            // A missing or empty page marks polls as finished.
            isPollsLastPage = (data?.size ?: 0) == 0
            pollsCursor += data?.size ?: 0
            // The imagePoll flag picks the feed type; false or null counts as a text poll.
            data?.let { pollList ->
                polls.addAll(pollList.map { post ->
                    CommunityObject(
                        communityObjectId = post.id,
                        communityObjectType = if (post.imagePoll == true) CommunityObjectType.SOCIAL_IMAGE_POLL else CommunityObjectType.SOCIAL_TEXT_POLL,
                        actualItem = post
                    )
                })
            }
        }
        return polls
    }

    private suspend fun fetchCommunityQuestions(list: MutableList<CommunityObject>): List<CommunityObject> {
        val questions = mutableListOf<CommunityObject>()
        val response = remoteDataStore.getCommunityQuestions(questionsCursor)
        val data = response.body()?.data?.data
        Timber.d("Community Questions Size ${data?.size}")
        if (response.isSuccessful) {
            // As with polls, a missing or empty page ends questions, and a failed response leaves
            // the offset unchanged.
            isQuestionsLastPage = (data?.size ?: 0) == 0
            questionsCursor += data?.size ?: 0
            data?.let { questionList ->
                questions.addAll(questionList.map { question ->
                    CommunityObject(
                        communityObjectId = question.entityId,
                        communityObjectType = CommunityObjectType.SOCIAL_QUESTION,
                        actualItem = question
                    )
                })
            }
        }
        return questions
    }

    private suspend fun fetchCommunityPosts(list: MutableList<CommunityObject>): List<CommunityObject> {
        val data = remoteDataStore.getCommunityPosts(feed, isPostsLastPage, postsCursor, this)
        Timber.d("Community Post Size ${data.postList.data?.size}")
        // isPostsLastPage takes the isLastPage value and is also sent back on the next posts request.
        isPostsLastPage = data.isLastPage
        postsCursor = data.nextCursor
        // Posts are appended to the caller's list, and that same list is returned.
        list.addAll(data.postList.data ?: emptyList())
        return list
    }

    /** The timeline's announcements as feed rows; none when they fail to load. */
    fun fetchAnnouncements(callback: (List<CommunityObject>) -> Unit) {
        Communities.getAnnouncements(AnnouncementsQuery.timeline(), { announcements ->
            callback(announcements.map { PostData.fromActivity(it).toFeedItem() })
        }, { callback(emptyList()) })
    }

    private suspend fun fetchCommunityItems(): List<CommunityObject> {
        val listOfData = mutableListOf<CommunityObject>()
        val communityPost =
            withContext(Dispatchers.IO) {
                fetchCommunityPosts(listOfData)
            }
        // A named feed shows posts only; polls and questions are not requested and their offsets
        // and flags stay as they were.
        if (feed != null && !feed.isBlank()) {
            return communityPost
        }
        val communityPolls =
            if (!isPollsLastPage) {
                withContext(Dispatchers.IO) {
                    fetchCommunityPolls(listOfData)
                }
            } else {
                listOf()
            }
        val communityQuestions =
            if (!isQuestionsLastPage) {
                withContext(Dispatchers.IO) {
                    fetchCommunityQuestions(listOfData)
                }
            } else {
                listOf()
            }
        // Interleave posts, polls and questions one item at a time
        val list = mutableListOf<CommunityObject>()
        // Round-robin example: posts P1 P2 P3, polls A and questions Q1 Q2 give P1 A Q1 P2 Q2 P3;
        // a source that runs out simply drops out of later rounds.
        val postIterator = communityPost.iterator()
        val pollIterator = communityPolls.iterator()
        val questionIterator = communityQuestions.iterator()
        while (postIterator.hasNext() || pollIterator.hasNext() || questionIterator.hasNext()) {
            if (postIterator.hasNext()) {
                list.add(postIterator.next())
            }
            if (pollIterator.hasNext()) {
                list.add(pollIterator.next())
            }
            if (questionIterator.hasNext()) {
                list.add(questionIterator.next())
            }
        }
        Timber.d("Total size of the list ${list.size}")
        return list
    }

    override fun getRefreshKey(state: PagingState<Int, CommunityObject>): Int? {
        // The refresh key is the neighbour of the anchor's page: prevKey 2 gives 3, or with no
        // prevKey, nextKey 4 gives 3. The key only sets page numbers, while the content still
        // comes from the cursor fields.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CommunityObject> {
        return try {
            // A null key means the first load. An empty combined list ends paging with a null
            // nextKey; otherwise key 3 yields prevKey 2 and nextKey 4.
            val nextPageNumber: Int = params.key ?: 1
            val communityPosts = withContext(Dispatchers.IO) { fetchCommunityItems() }
            val nextKey =
                if (communityPosts.isEmpty()) {
                    null
                } else {
                    nextPageNumber + 1
                }

            Timber.d("Community Combined List Size ${communityPosts.size}")
            // postValue can be called from this background context; the LiveData holds only the
            // latest page, not everything loaded so far.
            listOfPosts.postValue(communityPosts)
            LoadResult.Page(
                data = communityPosts,
                prevKey = if (nextPageNumber == 1) null else nextPageNumber - 1,
                nextKey = nextKey
            )
        } catch (exception: IOException) {
            // Only IO and HTTP failures become LoadResult.Error; any other exception propagates
            // out of load.
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }

    companion object {
        fun onPostsFetched(
            callback: (List<PostData>) -> Unit,
            result: List<GetSocialActivity>?
        ) {
            // A null result still invokes the callback, with an empty list; otherwise each
            // activity goes through PostData.fromActivity and CoroutineUtils.asItem, keeping its
            // order.
            result?.let { posts ->
                val listOfCommunityObject: MutableList<PostData> = mutableListOf()
                for (item in posts) {
                    Timber.d("post data $item")
                    val postData =
                        PostData.fromActivity(item)
                    listOfCommunityObject.add(
                        CoroutineUtils.asItem(postData)
                    )
                }
                callback(listOfCommunityObject)
            } ?: kotlin.run { callback(listOf()) }

        }

        fun onPostsFailed(
            callback: (List<PostData>) -> Unit,
            error: GetSocialError
        ) {
            // The error is not passed on, so a failure looks to the caller like an empty result.
            callback(listOf())
        }
    }
}
