/*
 * Builds Facebook-side tracking data from stored user preferences. createPageViewEvent turns a
 * screen title into a "Page Viewed" TrackedEvent, adding user group and level when they are
 * stored. sendUserData hands the stored email, split name, mobile number and member ID to
 * AppEventsLogger.
 */
package app.facebook.tracking

import android.content.Context
import app.analytics2.TrackedEvent
import app.banking.PrefsHolder
import com.facebook.appevents.AppEventsLogger
import com.telnonex.TelnonexApplication
import com.telnonex.analytics.EventType

/**
 * Manages Facebook user data tracking functionality
 */
object UserDataTracker {

    fun createPageViewEvent(pageTitle: String): TrackedEvent? {
        // A blank title yields no event, so callers must handle null.
        if (pageTitle.isBlank())
            return null

        val map = hashMapOf<String, String?>()
        map["Entry Location"] = "App"
        map["Page title"] = pageTitle
        map["Screen name"] = pageTitle
        // Source location is always null for this event.
        map["Source location"] = null
        // Missing or null prefs become "", and those keys are then left out of the map.
        val userType = PrefsHolder.mSharePref.getString(
            "user_group",
            ""
        ) ?: ""
        val memberLevel = PrefsHolder.mSharePref.getString(
            "user_level",
            ""
        ) ?: ""

        if (userType.isNotBlank()) {
            map["Influencer Type"] = userType
        }
        if (memberLevel.isNotBlank()) {
            map["Member Level"] = memberLevel
        }
        return TrackedEvent(
            name = "Page Viewed",
            params = map,
            eventType = EventType.PAGE_VIEWED,
        )
    }

    fun sendUserData() {
        val emailPref = PrefsHolder.mSharePref.getString("email", "")
        val emailAddress = emailPref!!

        val nameString = PrefsHolder.mSharePref.getString("user_original_name", "")!!
        val userName = nameString.split(" ").toTypedArray()
        // The first name is the text before the first space. The last name is everything after it,
        // so "Ann Lee Roe" gives "Ann" and "Lee Roe".
        val firstName = userName[0]
        val lastName = nameString.substringAfter(" ")

        val mobilePref =
            PrefsHolder.mSharePref.getString("mobile_number", "")
        val mobileNumber = mobilePref!!

        val appContext =
            TelnonexApplication.appContext()

        val sharePref =
            appContext.getSharedPreferences(
                "telnonex_preference",
                Context.MODE_PRIVATE
            )
        val sharedPref =
            appContext.getSharedPreferences(
                "prefrences",
                Context.MODE_PRIVATE
            )
        // The member ID is read from the telnonex_preference file, not from PrefsHolder.
        val memberIDPref =
            sharePref.getString("myGlammMemberId", "")
        val memberIdPref = memberIDPref ?: ""
        val externalId = memberIdPref

        // The member ID is set as the logger's user id and is "" when no ID is stored.
        AppEventsLogger.setUserID(externalId)

        // helper method to send user data
        AppEventsLogger.setUserData(
            emailAddress,
            firstName,
            lastName,
            mobileNumber,
            "",
            "",
            "",
            "",
            "",
            ""
        )
    }

}
