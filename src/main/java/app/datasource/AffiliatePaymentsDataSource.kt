/*
 * Loads affiliate payments page by page for a Paging 3 list. Each load fetches one batch, sending
 * the inherited offset as skip, records the server's total count, and wraps the rows in a page
 * keyed by plain page numbers. The network call runs in the view model scope and is handed back to
 * load through a suspended continuation.
 */
package app.datasource

import affiliate.dashboard.AffiliatePayments
import affiliate.dashboard.AffiliatePaymentsFilter
import androidx.paging.PagingState
import app.banking.PrefsManager
import app.network.api.AffiliatePaymentsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AffiliatePaymentsDataSource(private val filter: AffiliatePaymentsFilter?,
                                  private val affiliateDataStore: AffiliatePaymentsRepository,
                                  private val viewModelScope: CoroutineScope,
                                  private val preferences: PrefsManager) : OffsetTrackingPagingSource<Int, AffiliatePayments>() {

    /**
     * Set on each fetch from the response's count, or 0 when the body or its data is missing.
     */
    var totalCount = 0

    override fun getRefreshKey(state: PagingState<Int, AffiliatePayments>): Int? {
        return state.anchorPosition?.let {
            // Uses the nearest page's prevKey plus one, or else its nextKey minus one; a nearest
            // page with prevKey 2 gives 3.
            state.closestPageToPosition(it)?.prevKey?.plus(1).let { prevKey ->
                prevKey ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AffiliatePayments> {
        // The key only decides prevKey and nextKey, while which rows arrive depends on the offset
        // sent as skip.
        val nextPage = params.key ?: 1
        return try {
            val affiliatePayments = withContext(Dispatchers.IO) {
                fetchAffiliatePayments()
            }
            // Reached only after a fetch succeeds, with the number of rows received.
            advanceOffset(affiliatePayments.size)
            Timber.d("Community Combined List Size ${affiliatePayments.size}")
            // Page 1 has no previous key, and an empty batch ends the list; key 3 with 20 rows
            // gives prevKey 2 and nextKey 4.
            LoadResult.Page(data = affiliatePayments, prevKey = if (nextPage == 1) null else nextPage - 1,
                    nextKey = if (affiliatePayments.isEmpty()) null else nextPage + 1)
        } catch (exception: IOException) {
            // Only I/O and HTTP failures become an error page; any other exception from the fetch
            // propagates out of load.
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }

    // Runs the request in the view model scope, records the total count and hands the page back to the caller.
    private suspend fun fetchAffiliatePayments(): List<AffiliatePayments> = suspendCoroutine { continuation ->
        viewModelScope.launch {
            try {
                val combinedJobsSuspend = withContext(Dispatchers.IO) {
                    affiliateDataStore.fetchAffiliatePayments(
                            token = preferences.getMemberId(),
                            transactionType = filter?.transactionType,
                            startDate = filter?.startDate,
                            endDate = filter?.endDate,
                            skip = offset
                    )
                }
                totalCount = combinedJobsSuspend.body()?.data?.count ?: 0
                val combinedAffiliatePayments = combinedJobsSuspend.body()?.data
                continuation.resume(combinedAffiliatePayments?.data?.filterNotNull() ?: emptyList())
            } catch (exception: Exception) {
                continuation.resumeWithException(exception)
            }
        }
    }
}
