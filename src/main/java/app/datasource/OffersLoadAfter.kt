/*
 * Requests the next block of active offers, sized by the paging library and starting at the
 * source's running offset, and hands the reply to OffersLoadAfterCallback.
 */
package app.datasource

import androidx.paging.PageKeyedDataSource
import app.model2.ActiveOfferData

internal fun loadAfterOffers(source: ActiveOffersDataSource, params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, ActiveOfferData>) {
    source.repository.getActiveOffers2(params.requestedLoadSize, source.page).enqueue(OffersLoadAfterCallback(callback, source, params))
}
