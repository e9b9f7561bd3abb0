/*
 * Sends one Adobe action event for the result of a profile update. The success flag picks the
 * title and event code, and the update type supplies the detail in the page name. The event goes
 * out through AnalyticsDispatcher.
 */
package app.profile.tracking

import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import com.telnonex.analytics.AnalyticsConstants.ProfileDetails
import timber.log.Timber

/**
 * Manages profile update tracking functionality
 */
class ProfileUpdateTracker {
    private val tag: String = ProfileUpdateTracker::class.java.simpleName

    fun trackProfileUpdate(isSuccess: Boolean, updateType: ProfileDetails) {
        // Success maps to event42 and failure to event43. The title is lowercased wherever it goes
        // into a page name.
        val updateTitle = when (isSuccess) {
            true -> "Profile update success" to "event42"
            false -> "Profile update failure" to "event43"
        }

        val trackData = updateType.profileDetails to updateTitle.first.lowercase()

        // Page names start with the platform value, followed by the event data
        val trackEvent = AdobeTrackActionEvent(
            listOf(
                "sampleapp-and",
                "my profile",
                trackData.first,
                trackData.second.lowercase()
            ).joinToString("|"),
            listOf("sampleapp-and", "my profile", updateTitle.first.lowercase()).joinToString("|"),
            updateTitle.first,
            "profile",
            "profile",
            "profile",
            "profile",
            "profile",
            updateTitle.second
        )

        Timber.d("$tag:logOnClick:adobeOnClick:$trackEvent")

        AnalyticsDispatcher.dispatchProviders(
            arrayListOf<AnalyticsEvent>(
                AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(trackEvent))
            )
        )
    }
}
