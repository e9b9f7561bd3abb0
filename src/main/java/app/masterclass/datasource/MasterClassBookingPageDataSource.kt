package app.masterclass.datasource

import androidx.paging.PagingState
import app.datasource.OffsetTrackingPagingSource
import app.di.service.MasterClassRepository
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

class MasterClassBookingPageDataSource(
    private val repository: MasterClassRepository,
    private val enrolledStatus: Int,
    private val viewModelScope: CoroutineScope
) :
    OffsetTrackingPagingSource<Int, MasterClassBookingModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MasterClassBookingModel> {
        // Keys are page numbers starting at 1, but the request uses the offset tracked by the base
        // class, not the key.
        val nextPage = params.key ?: 1

        // Once offset reaches the total held in pageSize, an error result marks the end instead of an empty page;
        // before any load this depends on the base class's starting values.
        if (offset >= pageSize)
            return LoadResult.Error(Exception(""))

        return try {
            val response =
                repository.fetchMasterClassBookings(offset, this@MasterClassBookingPageDataSource.enrolledStatus, viewModelScope)

            // A missing payload sets the total (pageSize) to 0, so the next load returns the end-of-list
            // error.
            pageSize = response.data?.second ?: 0

            val episodeList = response.data?.first
            // A null list still advances the offset by 1 so the next request moves on; for
            // example, offset 20 becomes 21.
            val epsCount = episodeList?.size ?: 1

            advanceOffset(epsCount)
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

    /**
     * Refresh resumes at the page holding the anchor: prevKey 2 gives 3, otherwise nextKey 4 gives
     * 3.
     */
    override fun getRefreshKey(state: PagingState<Int, MasterClassBookingModel>): Int? {
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }
    }
}
