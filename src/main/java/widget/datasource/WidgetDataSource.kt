/*
 * Paging source that loads a widget group's PersonalizedWidget items from WidgetRepository by
 * offset, keying pages with 1-based page numbers. Each load compares the offset tracked by the
 * base class with the last reported count, fetches from that offset, stores the new count and
 * advances the offset by the items received, so loads depend on this shared state and must run in
 * order.
 */
package widget.datasource

import androidx.paging.PagingState
import app.datasource.OffsetTrackingPagingSource
import app.di.provider.WidgetRepository
import app.model.PersonalizedWidget
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import java.io.IOException

class WidgetDataSource(
    private val widgetGroupSlug: String,
    private val widgetRepository: WidgetRepository,
    private val viewModelScope: CoroutineScope
) : OffsetTrackingPagingSource<Int, PersonalizedWidget>() {

    /**
     * Refresh restarts next to the anchor: one past the closest page's previous key, or one before
     * its next key; prevKey 2 gives 3.
     */
    override fun getRefreshKey(state: PagingState<Int, PersonalizedWidget>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PersonalizedWidget> {
        val position = params.key ?: 1
        return try {
            when {
                // Every item of the group has already been fetched
                (offset >= pageSize) -> LoadResult.Error(Exception(""))
                else -> {
                    val result = widgetRepository.fetchWidget(
                        widgetGroupSlug,
                        offset,
                        viewModelScope
                    )
                    pageSize = result.data?.second ?: 0
                    // With no list the offset still advances by 1; an empty list stops paging by
                    // giving a null nextKey.
                    result.data?.first.also { advanceOffset(it?.size ?: 1) }.let {
                        val nextKey = if (it?.isEmpty() == true) null else position + 1
                        val previousKey = if (position == 1) null else position - 1

                        LoadResult.Page(
                            data = it ?: emptyList(),
                            prevKey = previousKey,
                            nextKey = nextKey
                        )
                    }
                }
            }
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (ex: HttpException) {
            LoadResult.Error(ex)
        }
    }
}
