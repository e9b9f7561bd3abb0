/*
 * Clears the identity attached to analytics and crash reports when the user logs out.
 */
package app.core.tracking.session

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The analytics session of the signed-in user. reset() at logout clears the user id and data that
 * the login handed to Facebook app events and Crashlytics.
 */
object SessionTracker {

    fun reset() {
        AppEventsLogger.clearUserID()
        AppEventsLogger.clearUserData()
        // An empty id replaces the one set at login.
        FirebaseCrashlytics.getInstance().setUserId("")
    }
}
