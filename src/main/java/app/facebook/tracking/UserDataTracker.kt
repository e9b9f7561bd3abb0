package app.facebook.tracking

import android.content.Context
import android.preference.PreferenceManager
import app.analytics2.TrackedEvent
import app.banking.PrefsHolder
import com.facebook.FacebookSdk
import com.telnonex.TelnonexApplication
import com.telnonex.analytics.EventType
import e.g.h0.c
import e.g.h0.d
import e.g.h0.k_2
import e.g.h0.u_2

/**
 * Manages Facebook user data tracking functionality
 */
object UserDataTracker {

    fun createPageViewEvent(pageTitle: String): TrackedEvent? {
        // Blank titles produce no event, so callers must handle null.
        if (pageTitle.isBlank())
            return null

        val map = hashMapOf<String, String?>()
        map["Entry Location"] = "App"
        map["Page title"] = pageTitle
        map["Screen name"] = pageTitle
        map["Source location"] = null
        val userType = PrefsHolder.mSharePref.getString(
            "user_group",
            ""
        ) ?: ""
        val memberLevel = PrefsHolder.mSharePref.getString(
            "user_level",
            ""
        ) ?: ""

        // Blank user group or level values are left out of the map instead of being sent empty.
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
        // getString returns the "" default when the key is missing, so the !! here only fails if a
        // null was stored.
        val emailAddress = emailPref!!

        val nameString = PrefsHolder.mSharePref.getString("user_original_name", "")!!
        // Only the first word is the first name, and everything after the first space is the last
        // name, e.g. "Ann Lee Roe" gives "Ann" and "Lee Roe". With no space, substringAfter
        // returns the whole string, so both names are the same.
        val userName = nameString.split(" ").toTypedArray()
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
        val memberIDPref =
            sharePref.getString("myGlammMemberId", "")
        val memberIdPref = memberIDPref ?: ""
        val externalId = memberIdPref

        // Loads the previously stored user id once before it gets replaced
        if (!d.d && !d.d) {
            // The flag is checked again under the write lock, so the stored ID is read only once
            // even when several threads arrive together.
            d.b.writeLock().lock()
            try {
                if (!d.d) {
                    d.c = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                        .getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null)
                    d.d = true
                }
            } finally {
                d.b.writeLock().unlock()
            }
        }
        val loggerCompanion = k_2.i
        // The executor is set up on first use; checkNotNull throws if it is still null after that.
        if (k_2.b() == null) {
            loggerCompanion.d()
        }
        val executor = checkNotNull(k_2.b())
        // The member ID is handed to the executor and is "" when no ID is stored.
        executor.execute(c(externalId))

        // helper method to send user data
        u_2.i(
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
