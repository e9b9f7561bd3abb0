/*
 * Pages GetSocial groups into Paging 3, counting pages locally the same way as the group posts
 * source. On Dispatchers.IO, fetchGroups picks the remote call from queryType and passes this
 * source to it. It then stores the returned isLastPage and nextCursor and returns the groups, or
 * an empty list when the wrapper's data is null. A page is final only when it comes back empty.
 * IOException and HttpException become LoadResult.Error, and any other exception propagates out of
 * load.
 */
package app.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.groups.repository.GroupsPagingRepository
import com.telnonex.community.CommunityHelper.TypeOfGroupQuery
import im.getsocial.sdk.communities.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

class GroupsDataSource(
    val queryType : TypeOfGroupQuery,
    val searchTerm : String?=null
) : PagingSource<Int, Group>() {

    var isLastPage = false
    var nextCursor: String = ""


    override fun getRefreshKey(state: PagingState<Int, Group>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Group> {

        // Page numbers start at 1 and are not passed to the fetch. Page 1 gets no prevKey, and
        // page 2 gets prevKey 1.
        val nextPageNumber = params.key ?: 1

        return try {

            val response =  withContext(Dispatchers.IO){
                fetchGroups()
            }

            val nextKey = if (response.isEmpty()) {
                null
            } else {
                nextPageNumber + 1
            }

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

    private suspend fun fetchGroups():ArrayList<Group>{
        val results = ArrayList<Group>()

        val result: GroupsPagingRepository.CommunityDataWrapper = withContext(Dispatchers.IO) {
           when(queryType){
               // The three user-scoped query types use the authenticated-user fetch.
               // GROUP_SEARCH_TERM, SORT_BY_POPULAR and every other type go to the public fetch.
               TypeOfGroupQuery.FOR_USER,
               TypeOfGroupQuery.USER_OWNED,
               TypeOfGroupQuery.USER_MEMBER ->  fetchAuthenticatedUserGroups(this@GroupsDataSource)
               TypeOfGroupQuery.GROUP_SEARCH_TERM -> fetchPublicGroups(this@GroupsDataSource)
               TypeOfGroupQuery.SORT_BY_POPULAR -> fetchPublicGroups(this@GroupsDataSource)
               else -> fetchPublicGroups(this@GroupsDataSource)
           }
        }


        val groupList = result.postList.data
        timber.log.Timber.d("Community Post Size ${groupList?.size}")
        // These are set before the list is returned, so the cursor and last-page state match the
        // latest fetch by the time load builds its page.
        isLastPage = result.isLastPage
        nextCursor = result.nextCursor

        groupList?.let { results.addAll(it) }
        return results
    }

}
