/*
 * Delivers a following page of active offers to the paging library and keeps the source's offset
 * in step with the number of offers received.
 */
package app.datasource

import androidx.paging.PageKeyedDataSource
import app.model2.ActiveOfferData
import app.model2.ActiveOffers
import app.network.api.ApiCallback
import retrofit2.Response

internal class OffersLoadAfterCallback(val callback: PageKeyedDataSource.LoadCallback<Int, ActiveOfferData>, val source: ActiveOffersDataSource, val params: PageKeyedDataSource.LoadParams<Int>) : ApiCallback<ActiveOffers?>() {

    override fun onError(code: Int, errorMessage: String) {
        // A null next key tells PageKeyedDataSource there are no more pages, so appending stops
        // after an error.
        callback.onResult(emptyList(), null)
    }

    override fun onSuccess(response: Response<ActiveOffers?>) {
        val body = response.body()
        if (body != null) {
            val list = body.parentData?.offers ?: emptyList()
            // advance the offset by the number of offers received
            val items = list.size
            source.page += items
            // The next key is the requested key plus one (key 2 gives 3); the offset actually sent
            // to the server is source.page.
            callback.onResult(list, params.key + 1)
        } else {
            callback.onResult(emptyList(), null)
        }
    }

}
