/*
 * Pages affiliate orders for the Paging library, fetching each batch by item offset within the
 * filter's optional start and end dates. The page key only sets prevKey and nextKey, while the
 * offset kept by the base class decides which orders come back.
 */
package app.datasource

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import affiliate.dashboard.AffiliateOrderData
import affiliate.dashboard.AffiliatePaymentsFilter
import app.affiliate2.AffiliateOrdersRepo
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

class AffiliateOrdersDataSource(
        private val params: AffiliatePaymentsFilter?,
        private val affiliateOrdersRepo: AffiliateOrdersRepo,
        private val viewModelScope: CoroutineScope
) : OffsetTrackingPagingSource<Int, AffiliateOrderData>() {
    override fun getRefreshKey(state: PagingState<Int, AffiliateOrderData>): Int? =
            state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) ?: state.closestPageToPosition(it)?.nextKey?.minus(1) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AffiliateOrderData> {
        // A null key means the first load: page 1, prevKey null, and nextKey 2 if any orders
        // arrive.
        val page = params.key ?: 1
        try {
            //loading
            val affiliateOrdersResult = affiliateOrdersRepo.fetchOrders(viewModelScope, offset,this.params?.startDate,this.params?.endDate)
            val offerItems = affiliateOrdersResult.data
            val dynamicSize = offerItems?.size ?: 0
            advanceOffset(dynamicSize)
            var nextKey: Int? = page + 1
            // Both a null and an empty list end paging, and in both cases the offset is advanced
            // by 0.
            if (offerItems.isNullOrEmpty()) nextKey = null
            return LoadResult.Page(
                    data = offerItems ?: emptyList(),
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = nextKey
            )
        } catch (e: IOException) {
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            return LoadResult.Error(e)
        }
    }
}
