/*
 * A Paging 2 source that pages only forward and hands its loading to loadInitialOffers and
 * loadAfterOffers, passing itself so they can read and move page.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import e.o.common.result.Result
import app.community.postdetails.ActiveOffersRepository
import app.model2.ActiveOfferData
import kotlinx.coroutines.CoroutineScope

/**
 * Pages the active offers (Paging 2): the first page through loadInitialOffers, later ones through
 * loadAfterOffers; page is the running item offset the requests send. nextPage is told before each
 * later page is requested; refresh and retry are kept for the screen to report those actions.
 */
class ActiveOffersDataSource(
    val repository: ActiveOffersRepository,
    val viewModelScope: CoroutineScope,
    val nextPage: () -> Unit,
    val refresh: () -> Unit,
    val retry: () -> Unit,
    val stateLiveData: MutableLiveData<Result<Boolean>> = MutableLiveData()
) : PageKeyedDataSource<Int, ActiveOfferData>() {

    /**
     * Starts at 0 for the first request.
     */
    var page = 0

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ActiveOfferData>) {
        loadInitialOffers(this, params, callback)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ActiveOfferData>) {
        // Called before the request starts, on whatever thread Paging runs loadAfter on.
        nextPage()
        loadAfterOffers(this, params, callback)
    }

    /**
     * Never calls its callback, so no page before the first is ever loaded.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ActiveOfferData>) {
    }
}
