/*
 * Its key parameter is typed CoroutineExceptionHandler.Key, so the element always sits under the
 * standard handler key.
 */
package app.di.service

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Sits in a coroutine context under the given key and receives exceptions that coroutines there
 * leave uncaught.
 */
class BookFreeMasterClassExceptionHandler(key: CoroutineExceptionHandler.Key):AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    /**
     * Handles Exception for service.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is neither rethrown nor reported elsewhere; this debug line is its only
        // trace.
        Timber.d("Caught $exception")
    }
}
