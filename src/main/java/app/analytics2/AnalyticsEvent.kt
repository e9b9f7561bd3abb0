/*
 * A closed set of three event wrappers, one per tracking destination, each with an optional
 * payload that defaults to null.
 */
package app.analytics2

sealed class AnalyticsEvent {
    data class AdobeEvent(val event: TrackEvent? = null) : AnalyticsEvent()
    data class FacebookEvent(val event: TrackedEvent? = null) : AnalyticsEvent()
    data class WebEngageEvent(val event: TrackedEvent? = null) : AnalyticsEvent()
}
