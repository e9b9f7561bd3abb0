package app.affiliate2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PayoutHistoryErrorHandler(
    key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    /**
     * Only logs the uncaught exception; nothing is rethrown or retried.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        u.a.a.a("getAffiliatePayoutHistory:Caught:$exception")
    }
}
