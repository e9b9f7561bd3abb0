/*
 * Loads one campaign's details and sends accept or reject decisions for it, publishing results
 * through LiveData and reporting outcomes to analytics. Both requests raise the inherited loading
 * flag before enqueueing and lower it first in either callback, so anything bound to it clears on
 * success and on error. A successful fetch fills campaignDetail, and a successful status update
 * edits that same object and re-publishes it, so the fetch must have completed for a status change
 * to reach observers. Server and error messages appear as short toasts against the application
 * context.
 */
package app.account

import timber.log.Timber

import android.app.Application
import android.widget.Toast
import api.model.CampaignDetailModel
import api.model.CampaignsItem
import api.model.SimpleModel
import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.analytics2.TrackedEvent
import app.analytics2.session.SessionTag
import app.banking.PrefsHolder
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import androidx.lifecycle.MutableLiveData
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CampaignViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Holds the last successful detail response; updateCampaignStatus changes its campaign in
     * place and sets the same object again instead of building a new value.
     */
    val campaignDetail = MutableLiveData<CampaignDetailModel>()
    /**
     * Assigned from outside this class and only read for the brand name in the status analytics,
     * where null becomes an empty string.
     */
    var campaign: CampaignsItem? = null

    fun fetchCampaignDetail(campaignId: String) {

        loading.setValue(true)

        // The auth token is read from preferences at the moment of each call, not cached in the
        // view model.
        ApiServiceProvider.getService().getCampaignDetail(authToken = PrefsHolder.getObscuredTokenString("user_auth_token"), campaignId = campaignId)
            .enqueue(object : ApiCallback<CampaignDetailModel>() {
                override fun onSuccess(response: retrofit2.Response<CampaignDetailModel>) {
                    loading.setValue(false)
                    // Only a body whose success flag is true is published; a false flag leaves
                    // campaignDetail holding its previous value.
                    response.body()?.let {
                        if (it.success) {
                            campaignDetail.setValue(it)

                            val title = it.campaign?.title ?: ""
                            // The state event is skipped when the title is missing or blank. For
                            // title "Summer" the page name is
                            // "sampleapp-and|campaign|dashboard|Summer" and the second argument is
                            // "campaign|dashboard".
                            if (!title.isBlank()) {
                                val tag = SessionTag::class.java.simpleName
                                val eventTrackAdobe = AdobeTrackStateEvent(
                                    buildPrefixedEventString(arrayListOf("campaign", "dashboard", title)),
                                    buildEventString(arrayListOf("campaign", "dashboard")),
                                    "campaigns", "campaigns", "campaigns", "campaigns", ""
                                )
                                Timber.d("$tag:logOnLoad:adobeOnLoad:$eventTrackAdobe")
                                // Adobe
                                AnalyticsDispatcher.dispatchProviders(
                                    arrayListOf<AnalyticsEvent>(
                                        AnalyticsEvent.AdobeEvent(
                                            TrackEvent.TrackStateEvent(
                                                eventTrackAdobe
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }

                    // This second check runs whatever the success flag was, so a failed response
                    // that carries a message is still shown to the user.
                    response.body()?.let {
                        if (it.message != null) {
                            Toast.makeText(
                                application,
                                "" + it.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                // Failures reported by ApiCallback only produce a toast; campaignDetail keeps
                // whatever it held before.
                override fun onError(code: Int, errorMessage: String) {
                    loading.setValue(false)
                    Toast.makeText(
                        application,
                        errorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    fun updateCampaignStatus(campaignId: Int, action: String) {
        loading.setValue(true)
        // The body is a JSON object with the token, the numeric campaign id and the action string,
        // sent with a UTF-8 JSON media type.
        val params = JSONObject()
        params.put("auth_token", PrefsHolder.getObscuredTokenString("user_auth_token"))
        params.put("campaign_id", campaignId)
        params.put("status", action)
        val body = params.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        ApiServiceProvider.getService().campaignAcceptRejectAction(body).enqueue(object : ApiCallback<SimpleModel>() {
            override fun onError(code: Int, errorMessage: String) {
                loading.setValue(false)
                Toast.makeText(application, errorMessage, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(response: retrofit2.Response<SimpleModel>) {
                loading.setValue(false)
                // The server message is toasted before the success check, so it appears whether or
                // not the update was accepted.
                response.body()?.let {
                    Toast.makeText(application, it.message, Toast.LENGTH_SHORT).show()
                    // A success flag that is false or null ends the handler here, with no local
                    // status change and no analytics.
                    if (it.success != true) return@let
                    // If no detail was loaded, the status write is skipped and null is set again,
                    // which still notifies observers.
                    campaignDetail.value?.campaign?.status = action
                    // re-post the same value so observers see the updated status
                    campaignDetail.setValue(campaignDetail.value)

                    val campaignDetailID = campaignDetail.value?.campaign?.id
                    // When the loaded campaign or its id is missing, toString on null yields the
                    // text "null" as the Campaign ID.
                    val campaignID: String = campaignDetailID.toString()
                    val brandName = campaign?.brandName ?: ""
                    val campaignTitle = campaignDetail.value?.campaign?.title ?: ""
                    val userID = PrefsHolder.getObscuredTokenString("user_id")
                    val tag = SessionTag::class.java.simpleName
                    var campaignStatus = ""
                    var adobeButtonName = ""
                    var adobeEvent = ""
                    var adobeEventId = ""
                    // The match ignores case, so "Accepted" or "ACCEPTED" maps to accept with
                    // event112; every other action string, not only a rejection, is tracked as
                    // reject with event113.
                    if (action.equals("accepted", true)) {
                        adobeButtonName = "accept campaign"
                        adobeEvent = "accept"
                        adobeEventId = "event112"
                    } else {
                        adobeButtonName = "reject campaign"
                        adobeEvent = "reject"
                        adobeEventId = "event113"
                    }
                    // The same prefixed string fills both leading arguments, for example
                    // "sampleapp-and|campaign|dashboard|Summer|accept campaign" for title
                    // "Summer".
                    val eventTrackAdobe = AdobeTrackActionEvent(
                            buildPrefixedEventString(arrayListOf(
                                    "campaign",
                                    "dashboard",
                                    campaignTitle,
                                    adobeButtonName
                            )),
                            buildPrefixedEventString(arrayListOf(
                                    "campaign",
                                    "dashboard",
                                    campaignTitle,
                                    adobeButtonName
                            )),
                            adobeEvent,
                            "campaign dashboard",
                            "campaign dashboard",
                            "campaign",
                            "campaign",
                            "campaign",
                            adobeEventId

                    )
                    Timber.d("$tag:logOnClick:adobeOnClick:$eventTrackAdobe")
                    // Adobe Statistics
                    val adobeAnalyticsEvent = AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(eventTrackAdobe))

                    // facebook sdk
                    if(action.equals("accepted", true)) {
                        // Status uses the same case-insensitive test as the Adobe branch, so the
                        // two providers always report the same decision.
                        campaignStatus = "Accepted"
                    }else{
                        campaignStatus = "Rejected"
                    }
                    val statusParams = hashMapOf(
                            "Campaign ID" to campaignID,
                            "Brand Name" to brandName,
                            "Campaign Title" to campaignTitle,
                            "User ID" to userID,
                            "Status" to campaignStatus
                    )

                    val statusTrackEvent = TrackedEvent("Campaign Status", statusParams)
                    // Both events go out in one dispatch call, Facebook first, after the updated
                    // detail has already been published to observers.
                    AnalyticsDispatcher.dispatchProviders(
                            arrayListOf<AnalyticsEvent>(
                                    AnalyticsEvent.FacebookEvent(statusTrackEvent),
                                    adobeAnalyticsEvent
                            )
                    )

                }
            }
        })
    }

    // Joins the event parts behind the app prefix, separated by '|': "sampleapp-and|campaign|dashboard"
    private fun buildPrefixedEventString(eventData: ArrayList<String>): String =
        buildEventString(arrayListOf("sampleapp-and").apply { addAll(eventData) })

    // Joins the event parts with '|', no prefix: "campaign|dashboard"
    private fun buildEventString(eventData: ArrayList<String>): String = eventData.joinToString("|")
}
