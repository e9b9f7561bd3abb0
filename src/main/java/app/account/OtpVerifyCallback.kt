/*
 * Handles the OTP verification response for OtpViewModel. Any message in the payload is toasted,
 * and a user with a non-blank authentication token is saved to UserPrefs and signals
 * verifiedLiveData. With a data payload but no usable user, only loading is cleared; errors clear
 * loading and toast the message.
 */
package app.account

import android.widget.Toast
import app.home.UserPrefs
import app.core.model.UserModel
import app.network.api.ApiCallback
import retrofit2.Response

class OtpVerifyCallback(private val viewModel: OtpViewModel) : ApiCallback<UserModel?>() {
    public override fun onSuccess(response: Response<UserModel?>) {
        val baseResp = response.body() ?: return
        if(baseResp.data != null){
            val data = baseResp.data!!
            if(!data.message.isNullOrEmpty()){
                Toast.makeText(viewModel.application, data.message, Toast.LENGTH_SHORT).show()
            }
            val user = data.user
            if(user != null){
                val token = user.authenticationToken!!
                if(token.isNotBlank()){
                    // new login initiated, save new data
                    UserPrefs().saveUser(user)
                    viewModel.verifiedLiveData.setValue(true)
                    // Loading is not cleared on this path, and it is also left as is when the body
                    // or its data is null.
                    return
                }
            }
            viewModel.loading.setValue(false)
        }
    }

    public override fun onError(errorCode: Int, errorMessage: String) {
        viewModel.loading.setValue(false)
        Toast.makeText(viewModel.application, errorMessage, Toast.LENGTH_SHORT).show()
    }

}
