/*
 * Coroutine exception handler that logs each uncaught exception at debug level and does nothing
 * else, keyed by the context key passed in.
 */
package app.affiliate2

import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ValidateUrlExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d("Caught:" + exception)
    }
}
