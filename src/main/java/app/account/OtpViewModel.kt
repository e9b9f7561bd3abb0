/*
 * Requests a login OTP for a phone number and reports the outcome to observers. sendOtp2 checks
 * the number locally, sets loading and posts a JSON body to the sendOtp endpoint. On the reply it
 * clears loading, records a resend analytics event when a type was given, and publishes the
 * verification id or error message through messageLiveData. verifiedLiveData starts false and is
 * set by OtpVerifyCallback.
 */
package app.account

import android.app.Application
import android.widget.Toast
import app.analytics2.auth.AuthTracker
import api.model.BaseResponse2
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import e.o.common.result.Result
import com.telnonex.R
import androidx.lifecycle.MutableLiveData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response

class OtpViewModel(application: Application) : BaseViewModel(application) {
    val messageLiveData = MutableLiveData<Result<String>>()
    val verifiedLiveData = MutableLiveData(false)

    fun sendOtp2(mNumber: String, type: String?) {
        // only ten-digit numbers from 4000000000 to 9999999999 are accepted
        if (mNumber.isEmpty() || (mNumber.toLongOrNull() ?: 0L) !in 4000000000..9999999999) {
            Toast.makeText(
                application,
                application.resources
                    .getString(R.string.enter_valid_phone_number),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        loading.setValue(true)
        val obj = JSONObject()
        obj.put("mobile_number", mNumber)
        // The request type is always "login", whatever type argument was passed; that argument
        // only selects the analytics flag.
        obj.put("type", "login")
        val jsonString = obj.toString()
        val requestBody =
            jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val call = ApiServiceProvider.getService()
            .sendOtp(requestBody)


        call.enqueue(object : ApiCallback<BaseResponse2?>() {
            public override fun onSuccess(response: Response<BaseResponse2?>) {
                loading.setValue(false)
                val baseResp = response.body() ?: return
                if(!type.isNullOrBlank()){
                    if(type == "login"){
                        AuthTracker.trackResendOtp(true)
                    }else{
                        AuthTracker.trackResendOtp(false)
                    }
                }
                // A missing verificationId is published as an empty string, so observers still get
                // a SUCCESS result.
                messageLiveData.setValue(Result(Result.Status2.SUCCESS, baseResp.data!!.verificationId ?: ""))
                Toast.makeText(application, baseResp.data!!.message, Toast.LENGTH_SHORT).show()
            }

            public override fun onError(errorCode: Int, errorMessage: String) {
                loading.setValue(false)
                messageLiveData.setValue(Result(Result.Status2.ERROR, message = errorMessage))
                Toast.makeText(application, errorMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }

}
