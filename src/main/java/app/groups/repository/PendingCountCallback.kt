/*
 * Answers a count request with true when the count is above zero, so a count of zero gives false.
 */
package app.groups.repository

import im.getsocial.sdk.Callback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PendingCountCallback(private val continuation: Continuation<Boolean>) : Callback<Int> {
    override fun onSuccess(integer: Int) {
        continuation.resume(integer > 0)
    }
}
