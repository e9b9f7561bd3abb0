/*
 * Completes the first offers load: it passes the offers to the paging library, advances the
 * source's offset and publishes a SUCCESS or ERROR state through stateLiveData.
 */
package app.datasource

import androidx.paging.PageKeyedDataSource
import e.o.common.result.Result
import app.model2.ActiveOfferData
import app.model2.ActiveOffers
import app.network.api.ApiCallback
import retrofit2.Response

internal class OffersLoadInitialCallback(val source: ActiveOffersDataSource, val callback: PageKeyedDataSource.LoadInitialCallback<Int, ActiveOfferData>) : ApiCallback<ActiveOffers?>() {

    override fun onError(code: Int, errorMessage: String) {
        source.stateLiveData.postValue(Result(Result.Status2.ERROR, null, errorMessage, null))
        // Delivers an empty list at position 0 with a total count of 0, so the list shows as
        // empty.
        callback.onResult(emptyList(), 0, 0)
    }

    override fun onSuccess(response: Response<ActiveOffers?>) {
        val body = response.body()
        if (body != null) {
            val list = body.parentData?.offers ?: emptyList()
            // There is no previous key because this is the first page; appends begin with key 2.
            callback.onResult(list, null, 2)
            // advance the offset by the number of offers received
            val items = list.size
            source.page += items
            // The SUCCESS flag tells observers whether any offers arrived; an empty list gives
            // false.
            if (list.isNotEmpty()) {
                source.stateLiveData.postValue(Result(Result.Status2.SUCCESS, true, null, null))
            } else {
                source.stateLiveData.postValue(Result(Result.Status2.SUCCESS, false, null, null))
            }
        } else {
            callback.onResult(emptyList(), 0, 0)
            // When there is no body, the raw HTTP status message becomes the error text, or an
            // empty string if it is absent.
            val error = response.raw().message ?: ""
            source.stateLiveData.postValue(Result(Result.Status2.ERROR, null, error, null))
        }
    }

}
