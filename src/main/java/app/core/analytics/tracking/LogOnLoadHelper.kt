/*
 * Builds one Adobe track-state event per screen load, logs it to Timber at debug level, and hands
 * it to AnalyticsDispatcher as a one-element list holding an AdobeEvent.
 */
package app.core.analytics.tracking

import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import timber.log.Timber

/**
 * Sends a screen's on-load Adobe page-state hit, built like AuthTracker's: the page names are joined with
 * "|" behind the platform prefix.
 */
object LogOnLoadHelper {

    fun logOnLoad(
        pageNames: ArrayList<String>,
        newPageName: String,
        subSection: String,
        assetType: String,
        newAssetType: String,
        pageLocation: String,
        adobeEvent: String
    ) {
        val builder = StringBuilder("acmeapp-and")
        // Each page name gets its own leading bar, so ["home", "feed"] appends "|home|feed" to the
        // prefix and an empty list leaves the prefix alone.
        for (item in pageNames) {
            builder.append("|")
            builder.append(item)
        }
        val event = AdobeTrackStateEvent(builder.toString(), newPageName, subSection, assetType, newAssetType, pageLocation, adobeEvent)
        Timber.d("a:logOnLoad:adobeOnLoad:$event")
        AnalyticsDispatcher.dispatchProviders(arrayListOf(
            AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(event)),
        ))
    }
}
