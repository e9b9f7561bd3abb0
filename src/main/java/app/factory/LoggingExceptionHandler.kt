/*
 * Supplies a coroutine exception handler that logs any uncaught exception through Timber at debug
 * level.
 */
package app.factory

import timber.log.Timber

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The parameter's type admits only CoroutineExceptionHandler's companion Key, which is the key
 * coroutines use to find this handler in their context.
 */
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Uncaught coroutine exceptions are only logged here, never rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only the exception's toString text is logged, because the throwable itself is not passed
        // to Timber, so no stack trace is recorded.
        Timber.d("Caught $exception")
    }
}
