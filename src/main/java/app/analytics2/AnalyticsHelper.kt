/*
 * Wraps the WebEngage SDK for event tracking, screen tracking and user login. Events go through
 * trackEvent, which stamps a partner-site entry on the map before calling webEngageAnalytics.
 * trackScreen reports the navigation to WebEngage and then reaches trackEvent through
 * trackPageView as a "Page Viewed" event. loginUser logs the id into WebEngage, records a
 * logged-in flag in preferences, sets the profile from stored name and mobile number, then
 * requests the push token and tags Crashlytics with the same id.
 */
package app.analytics2

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.telnonex.TelnonexApplication
import com.telnonex.analytics.AnalyticsConstants
import com.webengage.sdk.android.Analytics
import com.webengage.sdk.android.UserProfile
import com.webengage.sdk.android.WebEngage
import app.banking.PrefsHolder
import e.o.notification.NotificationHelper
import timber.log.Timber

object AnalyticsHelper {

    /**
     * Stays null until assigned; while it is null, trackEvent and trackScreen only write Timber
     * logs.
     */
    var webEngageAnalytics: Analytics? = null
    fun trackEvent(eventName: String, mapData: MutableMap<String, Any?>) {
        // Writes into the caller's map, replacing any existing "Partner Site" value, so the caller
        // sees this entry after the call.
        mapData["Partner Site"] = "Acmeapp"
        Timber.d("AnalyticsHelper: EventName : " + eventName + "  --> " + Gson().toJson(mapData))
        webEngageAnalytics?.track(eventName, mapData)
    }

    fun trackScreen(screenNavigated: AnalyticsConstants.Screens) {
        webEngageAnalytics?.screenNavigated(screenNavigated.screenName)
        Timber.d("AnalyticsHelper: EventName screenNavigated --> " + screenNavigated.screenName)
        trackPageView(screenNavigated.screenName, null)
    }

    fun loginUser(userId: String) {
        // A blank id returns before any SDK call or preference write, so the logged-in flag stays
        // unchanged.
        if (userId.isBlank())
            return

        WebEngage.get().user().login(userId)
        val prev = TelnonexApplication.context.getSharedPreferences("telnonex_preference", Context.MODE_PRIVATE)
        val pref = TelnonexApplication.context.getSharedPreferences("prefrences", Context.MODE_PRIVATE)
        prev.edit().putBoolean("is_user_logged_in_webengage", true).apply()

        var firstName = ""
        var lastName = ""
        val name = PrefsHolder.defaultPrefs.getString("user_original_name", "")!!
        // Splits on single spaces: "A B C" gives first name "A" and last name "B" with "C"
        // dropped, and a one-word name gives an empty last name.
        val nameSplits = name.split(" ")
        if(nameSplits.isNotEmpty()){
            firstName = nameSplits.getOrNull(0).orEmpty()
            lastName = nameSplits.getOrNull(1).orEmpty()
        }

        WebEngage.get().user().setUserProfile(UserProfile.Builder()
            .setFirstName(firstName)
            .setLastName(lastName)
            .setPhoneNumber("+91 " + PrefsHolder.defaultPrefs.getString("mobile_number", "")!!)
            .build())

        // Fetch the current push token and hand it to the notification helper
        FirebaseMessaging.getInstance().token.addOnCompleteListener(NotificationHelper::onTokenTaskComplete)
        // Runs right after the token request is registered, without waiting for the token
        // callback.
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }

    fun trackPageView(screenName: String?, category: String?) {
        val eventParams: MutableMap<String, Any?> = HashMap()
        // The value goes through trackEvent, so page views also get the partner-site entry.
        eventParams["Screen Name"] = screenName
        trackEvent("Page Viewed", eventParams)
    }
}
