/*
 * Holds no state; each call logs the same fixed page lists and page name through
 * HomeLogTag.logOnLoad.
 */
package app.analytics2.tracking

import app.logtag.home.HomeLogTag

/** Adobe page states of the community screens. */
object PollsAdobeTrackingHelper {

    /** The community feed tab of the beauty-creator profile was shown. */
    fun communityAdobeOnLoad() {
        HomeLogTag.logOnLoad(arrayListOf("beauty creator", "community"), arrayListOf("beauty creator"), "community")
    }
}
