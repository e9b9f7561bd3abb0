/*
 * Coroutine exception handler that only logs uncaught exceptions at debug level through Timber,
 * stored under whatever context key its constructor receives.
 */
package app.affiliate2

import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class OrdersExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d("Caught " + exception)
    }
}
