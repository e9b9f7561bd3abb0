/*
 * Shows the verification-success screen, whose button opens SignupBaseActivity with the same
 * intent data and closes this screen. Each onStart tracks the screen and sends an Adobe state
 * event and a Facebook registration event together in one dispatch.
 */
package com.telnonex.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.Screens

import app.home.UserPrefs
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.TrackedEvent
import app.analytics2.TrackEvent
import app.ui.binding.ButtonBinding

import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber

import java.util.HashMap

class VerificationSucessActivity : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        (DataBindingUtil.setContentView(this, R.layout.activity_verification_success) as ButtonBinding).actionButton.setOnClickListener { view ->
            onContinueClicked(
                this,
                view
            )
        }
    }

    private fun onContinueClicked(verificationSuccessActivity: VerificationSucessActivity, view: View) {
        val intent = Intent(verificationSuccessActivity, SignupBaseActivity::class.java)
        // Carrying the data over lets SignupBaseActivity pass it on to its fragment.
        intent.data = verificationSuccessActivity.getIntent().data
        verificationSuccessActivity.startActivity(intent)
        verificationSuccessActivity.finish()
    }

    /**
     * Runs on every start, so coming back to this screen dispatches both events again.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(Screens.SIGN_UP_SUCCESS)
        val propertyNames: Array<String> =
            arrayOf("singup", "step1", "successful")
        val propertyNames2: Array<String> =
            arrayOf("singup", "step1", "successful")

        // The first builder starts non-blank and yields "sampleapp-and|singup|step1|successful";
        // the second starts empty and yields "singup|step1|successful".
        val data = StringBuilder("sampleapp-and")
        val data2 = StringBuilder()
        val prop48builder: StringBuilder = data2
        for (property: String in propertyNames) {
            if (!data.isBlank()) {
                data.append("|")
            }
            data.append(property)
        }
        for (property: String in propertyNames2) {
            if (!prop48builder.isBlank()) {
                prop48builder.append("|")
            }
            prop48builder.append(property)
        }
        val array = AdobeTrackStateEvent(
            data.toString(),
            prop48builder.toString(),
            "singup",
            "singup",
            "registration",
            "registration",
            "event71")
        Timber.d(
            "a" + ":logOnLoad:adobeOnLoadSignupStep1Successful:" + array
        )
        val adobeEvent = AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(array))
        val prefs = UserPrefs()
        val userId = prefs.userId
        val name = prefs.getUserOriginalName()
        val emailId = prefs.getEmail()
        val phoneNumber = prefs.getMobileNumber()
        // The Facebook parameters are the user id and original name from UserPrefs, a "Source" of
        // "App", currency INR and a value of 0.
        val map = HashMap<String, Any>()
        map["Source"] = "App"
        map["User ID"] = userId
        map["Name"] = name
        map["fb_currency"] = "INR"
        map["value"] = 0
        val array2 = TrackedEvent("fb_mobile_complete_registration", map)
        Timber.d("a:logOnLoad:fbOnLoadSignupSuccessful:" + array2)
        // Both events go out in one list, the Adobe event first and then the Facebook event.
        AnalyticsDispatcher.dispatchProviders(
            arrayListOf(
                adobeEvent,
                AnalyticsEvent.FacebookEvent(array2)
            )
        )
    }
}
