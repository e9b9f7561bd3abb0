/*
 * Handles the OTP signup response for a SignupViewModel. On success it clears loading and stores
 * the verification id in the view model's title. On error it clears loading, shows a toast, and
 * builds an Adobe track-state event for the signup failure page. It logs the event and then
 * dispatches it.
 */
package app.account

import android.widget.Toast
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent.AdobeEvent
import app.analytics2.TrackEvent.TrackStateEvent
import api.model.OtpModel
import app.network.api.ApiCallback
import retrofit2.Response
import timber.log.Timber

class SignupCallback(private val viewModel: SignupViewModel) : ApiCallback<OtpModel>() {
	override fun onSuccess(response: Response<OtpModel>) {
		viewModel.loading.setValue(false)
		// A success whose body has null data throws at the !!; a null body changes only loading.
		response.body()?.let { viewModel.title.setValue(it.data!!.verificationId) }
	}

	override fun onError(errorCode: Int, errorMessage: String) {
		viewModel.loading.setValue(false)
		Toast.makeText(viewModel.application,  errorMessage, Toast.LENGTH_SHORT).show()
	//REGISTRATION STARTS
		val eventDataAppName="sampleapp-and"
		val pageNames_split = arrayListOf("singup", "failure")
		// The builder starts non-empty, so a separator goes before every part, giving
		// "sampleapp-and|singup|failure".
		val pageNames_builder = StringBuilder(eventDataAppName)
		for (i in pageNames_split.indices) {
			if (pageNames_builder.isNotEmpty()) {
				pageNames_builder.append("|")
			}
			pageNames_builder.append(pageNames_split[i])
		}
		val eventData = pageNames_builder.toString()
		val pageList_split = arrayListOf("singup", "failure")
		// This builder starts empty, so the first part gets no separator, giving "singup|failure".
		val pageList_builder = StringBuilder()
		for (i in pageList_split.indices) {
			if (pageList_builder.isNotEmpty()) {
				pageList_builder.append("|")
			}
			pageList_builder.append(pageList_split[i])
		}
		val currentPageVariable1 = pageList_builder.toString()
		val currentPageVariable2="singup"
		val title="singup"
		val subCategory="registration"
		val businessProcess="registration"
		val nextStage="event72"
		val c = AdobeTrackStateEvent(eventData, currentPageVariable1, currentPageVariable2,title ,subCategory, businessProcess, nextStage)
		val logTag = "a"
		val logOnLoadEventMethod = "adobeOnLoadSignupFailure"
		val logParametersSeparator = ":"
		// The log line reads "a:logOnLoad:adobeOnLoadSignupFailure:" followed by the event's
		// toString.
		Timber.d(logTag + ":" + "logOnLoad" + logParametersSeparator + logOnLoadEventMethod + ":" + c)
		val videoPlayEvent = TrackStateEvent(c)
		// The state event is wrapped first as a TrackStateEvent and then as an AdobeEvent before
		// it is dispatched.
		AnalyticsDispatcher.dispatchProviders(arrayListOf<AnalyticsEvent>(AdobeEvent(videoPlayEvent)))
		 //REGISTRATION ENDS
	}


}
