package app.analytics2

/**
 * Wraps one event per analytics target; every payload defaults to null.
 */
sealed class AnalyticsEvent {
    data class Adobe(val event: TrackEvent? = null) : AnalyticsEvent()
    data class Facebook(val event: TrackedEvent? = null) : AnalyticsEvent()
    data class WebEngage(val event: TrackedEvent? = null) : AnalyticsEvent()
}
