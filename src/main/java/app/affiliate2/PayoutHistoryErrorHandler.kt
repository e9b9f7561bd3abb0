/*
 * Coroutine exception handler for payout history work that only logs the exception at debug level,
 * prefixed with the call name, and otherwise leaves it unhandled.
 */
package app.affiliate2

import timber.log.Timber

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PayoutHistoryErrorHandler(
    key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d("getAffiliatePayoutHistory:Caught:$exception")
    }
}
