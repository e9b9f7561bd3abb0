/*
 * Stateless singleton; notifyConnecting only writes one debug line through Timber, so it can be
 * called any number of times.
 */
package app.login

import timber.log.Timber

/**
 * Told when a social connection starts (the YouTube screen opens) and again when a result comes
 * back to SocialConnectFragment; it only records the step in the log.
 */
object ConnetingCallBackHandler {
    fun notifyConnecting() {
        Timber.d("ConnetingCallBackHandler:notifyConnecting")
    }
}
