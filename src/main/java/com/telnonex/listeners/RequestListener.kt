/*
 * Reports a request's result as one flag, true on success.
 */
package com.telnonex.listeners

/** The outcome of a request that only succeeds or fails. */
interface RequestListener {
    fun onResult(isSuccess: Boolean)
}
