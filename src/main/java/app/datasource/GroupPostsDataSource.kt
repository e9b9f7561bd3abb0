/*
 * Pages a group's community posts into Paging 3, with keys that are local page numbers starting at
 * 1. load runs fetchPosts on Dispatchers.IO, and fetchPosts calls SocialPostsContinuation with
 * this source. fetchPosts then copies the wrapper's isLastPage and nextCursor into this object's
 * fields and returns the posts, or an empty list when they are null. Each loaded page is also
 * posted to listOfPosts, which replaces the value it held before rather than adding to it.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.community2.CommunityRepository
import app.creditpoints.request.CommunityObject
import app.network.api.RemoteDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

class GroupPostsDataSource(
    val scope: CoroutineScope,
    val remoteDataStore: RemoteDataStore,
    private val listOfPosts: MutableLiveData<List<CommunityObject>>,
    val groupId : String?
) : PagingSource<Int, CommunityObject>() {

    var isLastPage = false
    var nextCursor: String = ""


    override fun getRefreshKey(state: PagingState<Int, CommunityObject>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // For example, an anchor page with prevKey 2 refreshes at page 3. The first page, with
            // prevKey null and nextKey 2, refreshes at page 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CommunityObject> {

        // The key is never sent to the server and only numbers pages, so the first load, which has
        // no key, becomes page 1.
        val nextPageNumber = params.key ?: 1

        return try {

            val response =  withContext(Dispatchers.IO){
                fetchPosts()
            }

            // Only an empty result ends paging, since isLastPage is not read here. A non-empty
            // page 3 gets next key 4.
            val nextKey = if (response.isEmpty()) {
                null
            } else {
                nextPageNumber + 1
            }
            listOfPosts.postValue(response)

            LoadResult.Page(
                data = response,
                prevKey = if (nextPageNumber == 1) null else nextPageNumber - 1,
                nextKey =  nextKey
            )
        } catch (exception: IOException) {
            // IOException for network failures.
            return LoadResult.Error(exception)
        } catch (exception: HttpException) {
            // HttpException for non-2xx HTTP responses.
            return LoadResult.Error(exception)
        }

    }

    private suspend fun fetchPosts():ArrayList<CommunityObject>{
        val results = ArrayList<CommunityObject>()
        val result: CommunityRepository.CommunityDataWrapper = withContext(Dispatchers.IO) {
            SocialPostsContinuation(this@GroupPostsDataSource)()
        }


        val postList = result.postList.data
        timber.log.Timber.d("Community Post Size ${postList?.size}")
        isLastPage = result.isLastPage
        nextCursor = result.nextCursor

        postList?.let { results.addAll(it) }
        return results
    }

}
