/*
 * A named event with a map of nullable parameter values and an optional event type.
 */
package app.analytics2

import com.telnonex.analytics.EventType

data class TrackedEvent(
    val name: String,
    val params: Map<String, Any?>,
    val eventType: EventType? = null
)
