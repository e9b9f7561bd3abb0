package app.analytics2.facebook

import app.analytics2.TrackedEvent

/**
 * Facebook app events built by name.
 */
object FacebookEvents {
    /** A screen view of the named screen. */
    fun screenView(screenName: String): TrackedEvent =
        TrackedEvent("screen_view", hashMapOf<String, Any?>("screen_name" to screenName))
}
