/*
 * Pages a member's reward-point wallet transactions from the remote store by 1-based page number,
 * and posts the current balance to a LiveData when page 1 loads. load suspends while a coroutine
 * launched in the supplied scope makes the request. That coroutine resumes load with a success or
 * error Result, and load maps it to a Page or an Error.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.banking.PrefsManager
import e.o.common.result.Result
import app.model2.PointsFilter
import app.model2.RewardPointsResponse
import app.model2.WalletTransactionResponse
import app.network.api.RemoteDataStore
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

class XoPointsPagingSource(
    private val remoteStore: RemoteDataStore,
    private val preferenceStore: PrefsManager,
    private val scope: CoroutineScope,
    pointsFilter: PointsFilter,
    private val points: MutableLiveData<Int>
) :
    PagingSource<Int, WalletTransactionResponse>() {
    private var page = 1

    override fun getRefreshKey(state: PagingState<Int, WalletTransactionResponse>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // The refresh key comes from the page nearest the anchor: prevKey 2 gives 3, and
            // otherwise nextKey 4 gives 3. With no anchor the key is null.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WalletTransactionResponse> {
        // A null key means the initial load, which starts at page 1.
        val position = params.key ?: 1
        return try {

            val response = withContext(Dispatchers.IO) {
                // The launched coroutine catches every Exception and resumes with an error Result,
                // so both paths resume this continuation once.
                suspendCoroutine<Result<List<WalletTransactionResponse>>> { cont ->
                    scope.launch(LoggingExceptionHandler(CoroutineExceptionHandler)) {
                        try {
                            val transactions: Response<RewardPointsResponse>? =
                                withContext(Dispatchers.IO) {

                                    // The request uses position, the requested key, not the
                                    // internal page counter, with a page size of 10.
                                    remoteStore.fetchMemberRewardPoints(
                                        position, 10, 0, preferenceStore.getMemberId()
                                    )
                                }
                            // Only the first page refreshes the displayed balance
                            if (position == 1) {
                                // setValue must run on the main thread, so scope has to dispatch
                                // there. A missing body or data sets the balance to 0.
                                points.value = transactions?.body()?.data?.currentBalance ?: 0
                            }
                            page += 1

                            val data = transactions?.body()?.data
                            val walletTransactionsResponse = data?.walletTransactionsResponses

                            // A null body, data or list becomes an empty page, which the mapping
                            // below treats as the end.
                            val transactionsList = walletTransactionsResponse ?: emptyList()
                            cont.resume(Result.success(transactionsList))

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            val errorMessage = ex.message ?: ""
                            // A null message becomes an empty string, and the exception is kept
                            // for LoadResult.Error.
                            cont.resume(Result.error(ex, errorMessage))
                        }
                    }
                }
            }

            return if (response.status == Result.Status2.SUCCESS) {
                // Page 3 with items gives prevKey 2 and nextKey 4. Page 1 has no prevKey, and an
                // empty list has no nextKey.
                LoadResult.Page(
                    response.data ?: emptyList(),
                    prevKey = if (position == 1) null else position - 1,
                    nextKey = if (response.data?.isEmpty() == true) null else position.plus(1)

                )
            } else {
                // An ERROR status uses the stored throwable, or else an exception built from its
                // message. Any other non-success status gets an exception with an empty message.
                if (response.status == Result.Status2.ERROR) LoadResult.Error(
                    response.throwable
                        ?: Exception(response.message)
                ) else LoadResult.Error(Exception(""))
            }
        } catch (exception: IOException) {
            // These catch IOException and HttpException only if they escape the wrapper. Request
            // failures are already turned into error Results inside the launch.
            return LoadResult.Error(exception)
        } catch (ex: HttpException) {
            return LoadResult.Error(ex)
        }

    }


}
