/*
 * Starts the first offers load: it posts a LOADING state for observers, then requests the initial
 * load size from the source's current offset.
 */
package app.datasource

import androidx.paging.PageKeyedDataSource
import e.o.common.result.Result
import app.model2.ActiveOfferData

internal fun loadInitialOffers(source: ActiveOffersDataSource, params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, ActiveOfferData>) {
    source.stateLiveData.postValue(Result(Result.Status2.LOADING, null, null, null))
    source.repository.getActiveOffers2(params.requestedLoadSize, source.page).enqueue(OffersLoadInitialCallback(source, callback))
}
