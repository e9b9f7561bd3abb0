/*
 * Runs as a no-argument function once OTP verification succeeds. It first clears the view model's
 * loading flag. For a login flow it then sends an Adobe track-state event and opens
 * HomeBaseActivity; otherwise it opens VerificationSucessActivity. Either target receives the
 * activity's incoming intent data, and the task's activities are finished afterwards.
 */
package e.o.onboarding

import android.content.Intent
import app.account.OtpViewModel
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import com.telnonex.HomeBaseActivity
import com.telnonex.onboarding.OtpVerificationActivity
import com.telnonex.onboarding.VerificationSucessActivity
import timber.log.Timber

class OtpVerificationSuccessHandler(
    private val viewModel: OtpViewModel,
    private val activity: OtpVerificationActivity
) : () -> Unit {

    override fun invoke() {
        viewModel.loading.setValue(false)

        // verificationType must be set before invoke runs, since the assertion throws on null. Any
        // type whose text contains "login" takes the login path.
        if (activity.verificationType!!.contains("login")) {
            // Page names join the event parts with "|"; the current page name starts with the app prefix
            val mAnalyticsData = arrayListOf("signin", "success")
            // This builder starts non-empty, so a separator goes before every part, giving
            // "sampleapp-and|signin|success". The previous page builder starts empty and gives
            // "login|success".
            val pageNameBuilder = StringBuilder("sampleapp-and")
            for (item in mAnalyticsData) {
                if (!pageNameBuilder.isBlank()) {
                    pageNameBuilder.append("|")
                }
                pageNameBuilder.append(item)
            }
            val mAnalyticsPageName = pageNameBuilder.toString()
            val mAnalyticsData2 = arrayListOf("login", "success")
            val previousPageNameBuilder = StringBuilder()
            for (item in mAnalyticsData2) {
                if (!previousPageNameBuilder.isBlank()) {
                    previousPageNameBuilder.append("|")
                }
                previousPageNameBuilder.append(item)
            }
            val mAnalyticsPreviousPageName = previousPageNameBuilder.toString()
            val adobeEvent = AdobeTrackStateEvent(
                mAnalyticsPageName,
                mAnalyticsPreviousPageName,
                "login",
                "login",
                "login",
                "login",
                "event42"
            )

            Timber.d("a:logOnLoad:adobeOnLoadLogInSuccess:$adobeEvent")

            val event = TrackEvent.TrackStateEvent(adobeEvent)
            AnalyticsDispatcher.dispatchProviders(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(event)))


            val homeIntent = Intent(activity, HomeBaseActivity::class.java).apply {
                data = activity.intent.data
            }

            activity.startActivity(homeIntent)


        } else {

            val signUpIntent =
                Intent(activity, VerificationSucessActivity::class.java).apply {
                    data = activity.intent.data
                }

            activity.startActivity(signUpIntent)
        }

        // finishAffinity runs after startActivity, so the new screen is launched before this
        // activity and those below it in the task are closed. Back then no longer returns to the
        // OTP flow.
        activity.finishAffinity()
    }
}
