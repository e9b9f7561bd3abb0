/*
 * Handles the KYC detail response for ProfileViewModel2. Both outcomes clear the loading flag. A
 * body whose success flag is true is published to profileLiveData, and an error's message is shown
 * as a short toast.
 */
package app.account

import android.widget.Toast
import api.model.KycDetailModel
import app.network.api.ApiCallback
import retrofit2.Response

class BankDetailsCallback(private val viewModel: ProfileViewModel2) : ApiCallback<KycDetailModel?>() {
    public override fun onSuccess(response: Response<KycDetailModel?>) {
        viewModel.loading.setValue(false)
        val baseResponse = response.body() ?: return
        if (baseResponse.success!!) {
            viewModel.profileLiveData.setValue(baseResponse)
        }
    }

    public override fun onError(errorCode: Int, errorMessage: String) {
        viewModel.loading.setValue(false)
        Toast.makeText(viewModel.application, errorMessage, Toast.LENGTH_SHORT).show()
    }
}
