/*
 * Loads pages of previous master-class bookings for one statusId, using the offset and pageSize
 * state from OffsetTrackingPagingSource, where pageSize holds the total the server last reported.
 * Each load fetches from the current offset, stores the new total, moves the offset by the count
 * received and returns a Page keyed by page number.
 */
package app.masterclass.datasource

import androidx.paging.PagingState
import app.datasource.OffsetTrackingPagingSource
import app.di.service.MasterClassRepository
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

class PreviousMasterClassesPageDataSource(
    private val repository: MasterClassRepository,
    private val statusId: Int,
    private val viewModelScope: CoroutineScope
) :
    OffsetTrackingPagingSource<Int, MasterClassBookingModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MasterClassBookingModel> {
        // Page numbers only set prevKey and nextKey, and the fetch uses offset and statusId.
        val nextPage = params.key ?: 1

        // After a response with no payload the total is 0, so any offset of 0 or more ends loading
        // here.
        if (offset >= pageSize)
            return LoadResult.Error(Exception(""))

        // Only IOException and HttpException become error results, and any other exception
        // propagates out of load.
        return try {
            val response =
                repository.fetchPreviousMasterClassesBookings(offset, this@PreviousMasterClassesPageDataSource.statusId, viewModelScope)

            pageSize = response.data?.second ?: 0

            val episodeList = response.data?.first
            // A null list still counts as 1 when the offset is moved.
            val epsCount = episodeList?.size ?: 1

            advanceOffset(epsCount)
            // For a null key this gives page 1 with prevKey null and nextKey 2, and an empty list
            // sets nextKey to null.
            LoadResult.Page(
                data = episodeList ?: emptyList(),
                prevKey = if (nextPage == 1) null else nextPage - 1,
                nextKey = if (episodeList?.isEmpty() == true) null else nextPage + 1
            )
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, MasterClassBookingModel>): Int? {
        return state.anchorPosition?.let {
            // If the anchor's page has prevKey 2 the refresh key is 3, and for the first page a
            // null prevKey with nextKey 2 gives 1.
            state.closestPageToPosition(it)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }
    }
}
