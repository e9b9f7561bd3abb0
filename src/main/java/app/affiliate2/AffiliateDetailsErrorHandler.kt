/*
 * Coroutine exception handler that only logs the exception at debug level through Timber and does
 * nothing else with it. The caller supplies the context key.
 */
package app.affiliate2

import timber.log.Timber

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class AffiliateDetailsErrorHandler(
    key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d("Caught $exception")
    }
}
