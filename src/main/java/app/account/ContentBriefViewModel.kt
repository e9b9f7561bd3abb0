/*
 * Backs the content brief screen with three independent actions. It loads a submission model into
 * contentBrief and toggles loading around the request. It asks the server whether a content's
 * deliverable is already uploaded and reports the answer to a listener. It sends an Adobe
 * track-state event through the analytics dispatcher. Only the brief load touches loading. Errors
 * from both requests are shown as toasts using the application context.
 */
package app.account

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import api.model.SimpleModel
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.deliverable.model.SubmissionModel
import com.telnonex.listeners.RequestListener
import app.banking.PrefsHolder
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import retrofit2.Response

class ContentBriefViewModel(application: Application) : BaseViewModel(application) {
    /**
     * This is updated only when a body arrives, so a failed or empty response leaves the previous
     * brief in place.
     */
    val contentBrief = MutableLiveData<SubmissionModel>()
    fun loadContentBrief(campaignId: String, contentId: String) {
        loading.value = true
        // The auth token is read from preferences, falling back to "" when none is stored.
        ApiServiceProvider.getApiService().getContentBrief(
            PrefsHolder.mSharePref
                .getString("user_auth_token", "")!!, campaignId, contentId
        ).enqueue(object : ApiCallback<SubmissionModel>() {
            override fun onSuccess(response: Response<SubmissionModel>) {
                if (response.body() != null) {
                    contentBrief.value = response.body()!!
                }
                // loading is cleared whether or not the body was null.
                loading.value = false
            }

            override fun onError(code: Int, errorMessage: String) {
                loading.value = false
                Toast.makeText(
                    application, errorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Asks whether the deliverable of this content has been uploaded; the listener hears true only
     * when the server says so.
     */
    fun checkAlreadyUploaded(contentId: String, listener: RequestListener) {
        ApiServiceProvider.getApiService().checkDeliverableUploaded(
            PrefsHolder.getString("user_auth_token"), contentId
        ).enqueue(object : ApiCallback<SimpleModel>() {
            override fun onSuccess(response: Response<SimpleModel>) {
                // A null body or null success flag counts as false.
                listener.onResult(response.body()?.success == true)
            }

            override fun onError(code: Int, errorMessage: String) {
                Toast.makeText(application, errorMessage, Toast.LENGTH_SHORT).show()
                // The listener hears false both on error and on "not uploaded", so it cannot tell
                // the two apart; only the toast shows an error happened.
                listener.onResult(false)
            }
        })
    }

    /** The Adobe page state of the deliverable screen: "sampleapp-and|campaign|deliverable|<title>|<platform>". */
    fun logDeliverableLoad(campaignTitle: String, platformName: String) {
        // The title and platform are joined unescaped, so a title containing "|" would look like
        // extra path segments. For example, "Summer|Sale" with "ig" gives
        // "sampleapp-and|campaign|deliverable|Summer|Sale|ig".
        val event = AdobeTrackStateEvent(
            listOf("sampleapp-and", "campaign", "deliverable", campaignTitle, platformName).joinToString("|"),
            "campaign|deliverable", "campaigns", "campaigns", "campaigns", "campaigns", ""
        )
        // The single event is wrapped in a list as dispatchProviders takes.
        AnalyticsDispatcher.dispatchProviders(
            arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(event)))
        )
    }
}
