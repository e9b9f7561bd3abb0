/*
 * Completes a profile-details update request for EditProfileViewModel. Both outcomes report
 * success or failure to trackProfileUpdate with the given details and clear isUpdating, then show
 * the server message or the error as a toast.
 */
package app.account

import android.widget.Toast
import api.model.SimpleModel
import app.network.api.ApiCallback
import com.telnonex.TelnonexApplication
import com.telnonex.analytics.AnalyticsConstants.ProfileDetails
import retrofit2.Response

class ProfileDetailsCallback(private val viewModel: EditProfileViewModel
                             , val details: ProfileDetails
) : ApiCallback<SimpleModel>() {
    override fun onSuccess(response: Response<SimpleModel>) {
        viewModel.trackProfileUpdate(true, details)
        viewModel.isUpdating.value = false
        // Success sets isLoading to true while failure sets it to false; a null or empty message
        // shows no toast.
        viewModel.isLoading.value = true
        if (!response.body()!!.message.isNullOrEmpty())
            Toast.makeText(TelnonexApplication.instance.applicationContext, response.body()?.message!!, Toast.LENGTH_SHORT).show()
    }

    override fun onError(i: Int, errorMessage: String) {
        viewModel.trackProfileUpdate(false, details)
        viewModel.isUpdating.value = false
        viewModel.isLoading.value = false
        Toast.makeText(TelnonexApplication.instance.applicationContext, errorMessage, Toast.LENGTH_SHORT).show()

    }

}
