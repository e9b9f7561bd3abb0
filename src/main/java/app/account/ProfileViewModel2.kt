/*
 * Backs the profile screens. It fetches bank details into bankDetailsLiveData, enqueues profile
 * updates with ProfileUpdateCallback, and passes form validation to FormValidator. Callbacks share
 * the inherited loading flag and report outcomes through trackProfileDetail, which sends a
 * ProfileUpdateTracker event. profileLiveData is filled by BankDetailsCallback.
 */
package app.account

import android.app.Application
import android.widget.Toast
import app.profile.tracking.ProfileUpdateTracker
import api.model.BankDetailModel
import api.model.KycDetailModel
import api.model.SimpleModel
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import app.banking.FormValidator
import app.banking.PrefsHolder
import com.telnonex.analytics.AnalyticsConstants
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Response

class ProfileViewModel2(application: Application) : BaseViewModel(application) {

    /**
     * Set to true when an upload is enqueued; nothing in this class sets it back to false.
     */
    var uploadInProgress:Boolean = false
    val bankDetailsLiveData = MutableLiveData<BankDetailModel?>()
    val profileLiveData = MutableLiveData<KycDetailModel?>()

    fun fetchBankDetails() {
        loading.setValue(true)
        val service = ApiServiceProvider.getService()
        val authToken = PrefsHolder.mSharePref.getString("user_auth_token", "")!!
        service.getBankDetails(authToken)
            .enqueue(object : ApiCallback<BankDetailModel?>() {
                override fun onError(errorCode: Int, errorMessage: String) {
                    trackProfileDetail(false, AnalyticsConstants.ProfileDetails.MY_PAYMENT_INFO)
                    loading.setValue(false)
                    Toast.makeText(application, errorMessage, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(response: Response<BankDetailModel?>) {
                    // Success is tracked on any reply that reaches onSuccess, before the body or
                    // its success flag is checked.
                    trackProfileDetail(true, AnalyticsConstants.ProfileDetails.MY_PAYMENT_INFO)

                    loading.setValue(false)
                    val body = response.body() ?: return
                    if (body.success!!) {
                        bankDetailsLiveData.setValue(body)
                    }
                }
            })
    }

    fun trackProfileDetail(status: Boolean, profileDetailType: AnalyticsConstants.ProfileDetails){
        ProfileUpdateTracker().trackProfileUpdate(status, profileDetailType)
    }

    /**
     * The caller builds the call; isPic only picks the analytics type that the callback reports.
     */
    fun uploadProfilePic(data: Call<SimpleModel?>, isPic: Boolean) {
        loading.setValue(true)
        uploadInProgress = true
        data.enqueue(ProfileUpdateCallback(isPic, this))
    }

    /**
     * Returns FormValidator's verdict and message pair unchanged.
     */
    fun validateInput(input: FormValidator.ValidatorBase): Pair<Boolean, String> {
        val formValidator = FormValidator()
        return formValidator.validate(input)
    }

}
