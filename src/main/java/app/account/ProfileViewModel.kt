/*
 * Fetches a ProfileModel either by user name or from the edit-profile endpoint and publishes it in
 * profile. Both methods read the stored auth token and set loading around the request. An error
 * clears loading and shows a toast. Both methods write to the same LiveData, so if both requests
 * are in flight, the response that arrives last is the one shown.
 */
package app.account

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import api.model.ProfileModel
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import app.banking.PrefsHolder
import retrofit2.Response

class ProfileViewModel(app: Application) : BaseViewModel(app) {
    val profile = MutableLiveData<ProfileModel>()

    fun loadProfile(userName: String) {
        loading.setValue(true)
        val services = ApiServiceProvider.getService()
        // getString has a non-null default, so the !! cannot fail; if no token is stored, an empty
        // string is sent as the auth token.
        val value = PrefsHolder.mSharePref
                .getString("user_auth_token", "")!!
        services.getProfile(authToken = value, userName = userName).enqueue(object : ApiCallback<ProfileModel>() {
            override fun onSuccess(response: Response<ProfileModel>) {
                loading.setValue(false)
                val body = response.body()
                // A success with a null body only clears loading and leaves the previous profile
                // value in place.
                body?.let {
                    profile.setValue(it)
                }
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                loading.setValue(false)
                Toast.makeText(application, errorMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun loadEditProfile() {
        loading.setValue(true)
        val services = ApiServiceProvider.getService()
        val value = PrefsHolder.mSharePref
                .getString("user_auth_token", "")!!
        // Unlike loadProfile, this call passes only the token, with no user name.
        services.getEditProfile(value).enqueue(object : ApiCallback<ProfileModel>() {
            override fun onSuccess(response: Response<ProfileModel>) {
                loading.setValue(false)
                val body = response.body()
                body?.let {
                    profile.setValue(it)
                }
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                loading.setValue(false)
                Toast.makeText(application, errorMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
