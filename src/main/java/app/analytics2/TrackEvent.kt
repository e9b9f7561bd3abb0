/*
 * A closed pair of wrappers that selects state or action tracking, each with a nullable payload.
 */
package app.analytics2

sealed class TrackEvent {
    data class TrackStateEvent(val trackStateEvent: AdobeTrackStateEvent? = null) : TrackEvent()
    data class TrackActionEvent(val trackActionEvent: AdobeTrackActionEvent? = null) : TrackEvent()
}
