/*
 * Builds paged data sources of active offers and relays their paging events into one LiveData of
 * Result<Boolean>, shared by every source this factory creates. The Boolean is true once a source
 * has moved past its first page, and also on refresh.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import e.o.common.result.Result
import app.community.postdetails.ActiveOffersRepository
import app.model2.ActiveOfferData
import kotlinx.coroutines.CoroutineScope

class GroupPostsDataSourceFactory(
    private val repository: ActiveOffersRepository,
    private val viewModelScope: CoroutineScope
) : DataSource.Factory<Int, ActiveOfferData>() {
    val stateLiveData = MutableLiveData<Result<Boolean>>()

    var page = 0

    override fun create(): DataSource<Int, ActiveOfferData> {

        // Declared before assignment so the callbacks can refer to the source; they read it only
        // when invoked, after the assignment below.
        lateinit var source: ActiveOffersDataSource
        source = ActiveOffersDataSource(
            repository = repository,
            viewModelScope = viewModelScope,
            stateLiveData = stateLiveData,
            nextPage = {
                // the source's running offset: past the first page once it has loaded offers
                page = source.page
                stateLiveData.postValue(Result.result(
                    data = page != 0,
                    message = Message("")
                ))
            },
            refresh = {
                stateLiveData.postValue(Result.result(
                    data = true,
                    message = Message("")
                ))
            },
            retry = {
                stateLiveData.postValue(Result.result(
                    data = page != 0,
                    message = Message("", type = Message.Type.ERROR)
                ))
            }
        )
        return source
    }
}
