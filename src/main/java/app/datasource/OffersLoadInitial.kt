package app.datasource

import androidx.paging.PageKeyedDataSource
import app.banking.Result
import app.model2.ActiveOfferData

internal fun loadInitialOffers(source: ActiveOffersDataSource, params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, ActiveOfferData>) {
    // LOADING is published before the request so observers can show progress until a callback
    // posts SUCCESS or ERROR.
    source.stateLiveData.m(Result(Result.Status2.LOADING, null, null, null))
    source.repository.getActiveOffers(params.requestedLoadSize, source.page).enqueue(OffersLoadInitialCallback(source, callback))
}
