/*
 * Loads the user's payment list for a status, date range and filter, and publishes it for
 * observers. fetchPaymentList sets loading and sends the stored auth token with the filter's value
 * to getPaymentList. On the reply it clears loading, and errors are toasted.
 */
package app.account

import android.app.Application
import android.widget.Toast
import api.model.MyPaymentModel
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import app.banking.PrefsHolder
import com.telnonex.viewmodels.FilterType
import androidx.lifecycle.MutableLiveData
import retrofit2.Response

class PaymentListViewModel(application: Application) : BaseViewModel(application) {

    val paymentsLiveData = MutableLiveData<MyPaymentModel?>()

    fun fetchPaymentList(status: String, startDate: String, enddate: String, filter: FilterType) {
        loading.setValue(true)
        val service = ApiServiceProvider.getService()
        // A missing token falls back to an empty string, and the request is still sent.
        val authToken = PrefsHolder.mSharePref.getString("user_auth_token", "")!!
        service.getPaymentList(authToken, filter.value, status, startDate, enddate)
            .enqueue(object : ApiCallback<MyPaymentModel?>() {
                override fun onError(errorCode: Int, errorMessage: String) {
                    loading.setValue(false)
                    Toast.makeText(application, errorMessage, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(response: Response<MyPaymentModel?>) {
                    loading.setValue(false)
                    val baseResp = response.body() ?: return
                    // A body with no payments list leaves paymentsLiveData unchanged, so observers
                    // keep the previous value.
                    if (baseResp.data?.payments != null) {
                        paymentsLiveData.setValue(response.body())
                    }
                }
            })
    }

}
