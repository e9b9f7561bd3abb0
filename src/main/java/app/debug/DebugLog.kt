/*
 * Passes each message to Timber at debug priority, unchanged.
 */
package app.debug

import timber.log.Timber

/**
 * Debug log lines (analytics payloads and the like), written through Timber.
 */
object DebugLog {
    fun log(message: String) {
        Timber.d(message)
    }
}
