/*
 * Fetches the FAQ list from the API for display. loadFaqs raises the inherited loading flag and
 * enqueues the request, and the callback lowers the flag on either outcome. On success it
 * publishes the FAQ items into faqs; on failure it shows the error message as a toast.
 */
package app.account

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import api.model.HelpModel
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import retrofit2.Response

class FaqViewModel(application: Application) : BaseViewModel(application)  {
    val faqs = MutableLiveData<List<HelpModel.FaqsItem>>()
    fun loadFaqs() {
        loading.value = true
        ApiServiceProvider.getService().getFaqsData().enqueue(object : ApiCallback<HelpModel>() {
            override fun onSuccess(response: Response<HelpModel>) {
                loading.value = false
                val body: HelpModel? = response.body()
                if (body != null) {
                    // A body without data or faqs shows an empty list; a null body leaves faqs unchanged.
                    faqs.value = body.data?.faqs ?: emptyList()
                }
            }

            // A failure leaves faqs at its previous value.
            override fun onError(i: Int, errorMessage: String) {
                loading.value = false
                Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
