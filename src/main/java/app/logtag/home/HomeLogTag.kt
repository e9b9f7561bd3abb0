package app.logtag.home

import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import timber.log.Timber

class HomeLogTag {
    /**
     * The simple class name is used as the log prefix for this area.
     */
    val tag: String = HomeLogTag::class.java.simpleName

    companion object {
        /**
         * Sends the screen's on-load Adobe page state: the page names joined with "|" behind the
         * platform prefix, the sections joined with "|", and the asset type.
         */
        fun logOnLoad(pageNames: ArrayList<String>, sections: ArrayList<String>, assetType: String) {
            val pageName = (arrayListOf("sampleapp-and") + pageNames).joinToString("|")
            val section = sections.joinToString("|")
            val event = AdobeTrackStateEvent(pageName, section, assetType, assetType, assetType, assetType, "")
            Timber.d("${HomeLogTag::class.java.simpleName}:logOnLoad:adobeOnLoad:$event")
            AnalyticsDispatcher.dispatchProviders(
                arrayListOf(AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(event)))
            )
        }
    }
}
