/*
 * Handles a profile update response for ProfileViewModel2. It first records an analytics event
 * whose status matches the outcome and whose type depends on isProfilePic. Both outcomes clear
 * loading; a successful body sets completed, and any non-empty server message or error text is
 * toasted.
 */
package app.account

import android.widget.Toast
import api.model.SimpleModel
import app.network.api.ApiCallback
import com.telnonex.analytics.AnalyticsConstants
import retrofit2.Response

class ProfileUpdateCallback(val isProfilePic: Boolean, val viewModel: ProfileViewModel2) : ApiCallback<SimpleModel?>() {
    public override fun onSuccess(response: Response<SimpleModel?>) {

        // False selects the payment info type, so this callback also serves non-picture updates.
        if(isProfilePic == true){
            viewModel.trackProfileDetail(true, AnalyticsConstants.ProfileDetails.PROFILE_PIC)
        }else{
            viewModel.trackProfileDetail(true, AnalyticsConstants.ProfileDetails.MY_PAYMENT_INFO)
        }

        viewModel.loading.setValue(false)
        val baseResponse = response.body()
        if (baseResponse != null && baseResponse.success!!) {
            viewModel.completed.setValue(true)
        }
        // The message is shown whether or not success was true; a null body gives a null message,
        // so nothing is shown.
        baseResponse?.message.let {
            if (it.isNullOrEmpty()) return
            Toast.makeText(viewModel.application, it, Toast.LENGTH_SHORT).show()
        }
    }

    public override fun onError(errorCode: Int, errorMessage: String) {
        if(isProfilePic == true){
            viewModel.trackProfileDetail(false, AnalyticsConstants.ProfileDetails.PROFILE_PIC)
        }else{
            viewModel.trackProfileDetail(false, AnalyticsConstants.ProfileDetails.MY_PAYMENT_INFO)
        }

        viewModel.loading.setValue(false)
        Toast.makeText(viewModel.application, errorMessage, Toast.LENGTH_SHORT).show()
    }
}
