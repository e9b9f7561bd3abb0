/*
 * Enrolls the signed-in user in the program through an enqueued API call and reports the outcome
 * to a Boolean callback. The request carries the stored auth token. When the response's success
 * flag is true, the nested callback marks the creator state as pending in shared preferences,
 * sends an Adobe click event and reports true. A body whose flag is false or missing reports
 * false, and so does any API error. An empty body reports nothing at all.
 */
package app.user.viewmodel

import timber.log.Timber

import android.app.Application
import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.analytics2.session.SessionTag
import app.banking.PrefsHolder
import app.model2.ElnoNiaResponse
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import app.account.BaseViewModel
import retrofit2.Response

class ElnoNiaViewModel(app: Application) : BaseViewModel(app) {

    fun joinElnoNiaProgram(function: (Boolean) -> Unit) {
        val api = ApiServiceProvider.getService()
        // An absent token is sent as an empty string.
        val token = PrefsHolder.mSharePref.getString("user_auth_token", "")!!
        api.joinElnoNiaProgram(
            token
        ).enqueue(ElnoNiaCallback(function))
    }

    internal class ElnoNiaCallback(private val disposal: (Boolean) -> Unit) :
        ApiCallback<ElnoNiaResponse>() {
        override fun onSuccess(response: Response<ElnoNiaResponse>) {
            response.body()?.let {
                if (it.success == true) {
                    // apply() writes asynchronously, so the pending mark may reach disk after
                    // disposal has already run.
                    PrefsHolder.mSharePref.edit().putString("beauty_creator", "pending").apply()
                    val eventAction = SessionTag::class.java.simpleName
                    // pipe-joined values, prefixed with the platform tag
                    val valueBuilder = StringBuilder("telnonex-and")
                    // The builder starts non-blank, so every item gets a leading pipe, giving
                    // telnonex-and|beauty creator|participate now.
                    for (item in arrayListOf("beauty creator", "participate now")) {
                        if (!valueBuilder.isBlank()) {
                            valueBuilder.append("|")
                        }
                        valueBuilder.append(item)
                    }
                    val eventValue = valueBuilder.toString()
                    // Built by the same steps from the same items, so eventData is identical to
                    // eventValue.
                    val dataBuilder = StringBuilder("telnonex-and")
                    for (item in arrayListOf("beauty creator", "participate now")) {
                        if (!dataBuilder.isBlank()) {
                            dataBuilder.append("|")
                        }
                        dataBuilder.append(item)
                    }
                    val eventData = dataBuilder.toString()
                    val event = AdobeTrackActionEvent(
                        eventValue,
                        eventData,
                        "Participate Now",
                        "participate now",
                        "beauty creator",
                        "beauty creator",
                        "beauty creator",
                        "beauty creator",
                        ""
                    )
                    // The debug log is tagged with SessionTag's simple class name.
                    Timber.d("$eventAction:logOnClick:adobeOnClick:$event")
                    val trackEvent = TrackEvent.TrackActionEvent(event)
                    AnalyticsDispatcher.dispatchProviders(
                        arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(trackEvent))
                    )
                    disposal(true)
                } else {
                    disposal(false)
                }
            }
        }

        /**
         * Every error code reports false, the same outcome as a body whose flag is not true.
         */
        override fun onError(code: Int, errorMessage: String) {
            disposal(false)
        }
    }


}
