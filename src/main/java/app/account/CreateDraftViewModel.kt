/*
 * Sends a prepared draft-creation request and reports it through the inherited loading and
 * completed flags. It can also start a platform resync on an IO coroutine and send a draft-status
 * analytics event. requestCreateDraft sets loading before enqueueing. Success clears loading and
 * sets completed; an error clears loading and shows the message as a toast.
 */
package app.account

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import api.model.SimpleModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackedEvent
import app.data.campaign.CampaignRepository
import app.network.api.ApiCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import e.o.common.result.Result
import retrofit2.Call
import retrofit2.Response

class CreateDraftViewModel(application: Application) : BaseViewModel(application) {

	var draftResult = MutableLiveData<Result<Boolean>>()

	/**
	 * The caller builds the Retrofit Call and this method only enqueues it, so a Call that has
	 * already run cannot be passed again. setValue must run on the main thread, so the callbacks
	 * must be delivered there.
	 */
	fun requestCreateDraft(createDraft: Call<SimpleModel>) {
		loading.setValue(true)
		createDraft.enqueue(object: ApiCallback<SimpleModel>() {
			override fun onSuccess(response: Response<SimpleModel>) {
				loading.setValue(false)
				// The response body is not read; reaching onSuccess is enough to set completed to
				// true.
				completed.setValue(true)
			}

			override fun onError(errorCode: Int, errorMessage: String) {
				loading.setValue(false)
				Toast.makeText(application, errorMessage, Toast.LENGTH_SHORT).show()
			}

		})
	}

	/** Has the account of the platform read again before its posts are picked; draftResult tells how it went. */
	fun checkPlatform(campaignRepository: CampaignRepository, platformCode: String) {
		// Launched in viewModelScope, so the resync is cancelled when the view model is cleared.
		// The view model itself is passed along.
		viewModelScope.launch(Dispatchers.IO) { resyncSocialProfile(platformCode, campaignRepository, this@CreateDraftViewModel) }
	}

	/** The Facebook event of a draft's status, as the campaign status is reported. */
	fun trackDraftStatus(campaignId: String, brandName: String, campaignTitle: String, userId: String, status: String) {
		val params = hashMapOf(
			"Campaign ID" to campaignId,
			"Brand Name" to brandName,
			"Campaign Title" to campaignTitle,
			"User ID" to userId,
			"Status" to status
		)
		// The five map entries become the event's parameters, and the event is sent to the
		// dispatcher as a one-element list.
		AnalyticsDispatcher.dispatchProviders(arrayListOf<AnalyticsEvent>(AnalyticsEvent.FacebookEvent(TrackedEvent("Draft Status", params))))
	}
}
