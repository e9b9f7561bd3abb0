/*
 * Pages affiliate campaigns for the Paging library, asking the repository by item offset rather
 * than by page number. The page key only yields prevKey and nextKey, while offset and pageSize,
 * held by the base class, decide what is fetched and when loading stops. The count reported by
 * each successful response replaces pageSize, so the limit follows the server's figure.
 */
package app.datasource

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import e.o.common.result.Result
import app.affiliate2.AffiliateProgramRepo
import com.telnonex.models.telnonex2.affiliate.CampaignsItem
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

class AffiliateCampaignsDataSource(
        private val affiliateProgramRepo: AffiliateProgramRepo,
        private val viewModelScope: CoroutineScope
) : OffsetTrackingPagingSource<Int, CampaignsItem>() {
    /**
     * Refresh resumes at the page nearest the anchor: a page with prevKey 2 gives 3, and the first
     * page, with prevKey null and nextKey 2, gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, CampaignsItem>): Int? =
            state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) ?: state.closestPageToPosition(it)?.nextKey?.minus(1) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CampaignsItem> {
        val page = params.key ?: 1
        try {
            // Once offset has reached pageSize, no request is made and an error result is returned
            // instead of a page.
            if (offset < pageSize) {
                //loading
                val affiliateOrdersResult = affiliateProgramRepo.getCampaigns(viewModelScope, offset)
                when (affiliateOrdersResult.status) {
                    Result.Status2.SUCCESS -> {
                        pageSize = affiliateOrdersResult.data?.count ?: 0
                        val offerItems = affiliateOrdersResult.data?.campaignItems
                        // When the response carries no item list, the offset still moves by 1.
                        val dynamicSize = offerItems?.size ?: 1
                        advanceOffset(dynamicSize)
                        var nextKey: Int? = page + 1
                        // An empty list ends paging, but a null list leaves nextKey at page + 1.
                        if (offerItems?.isEmpty() == true) nextKey = null
                        return LoadResult.Page(
                                data = offerItems ?: emptyList(),
                                prevKey = if (page == 1) null else page - 1,
                                nextKey = nextKey
                        )
                    }
                    Result.Status2.ERROR -> return LoadResult.Error(affiliateOrdersResult.throwable
                            ?: Exception(affiliateOrdersResult.message))
                    else -> return LoadResult.Error(Exception(""))
                }
            } else {
                //last page
                return LoadResult.Error(Exception(""))
            }
        } catch (e: IOException) {
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            return LoadResult.Error(e)
        }
    }
}
