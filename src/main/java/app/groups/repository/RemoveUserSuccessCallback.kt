/*
 * Completion half of an SDK callback pair: onSuccess prints a line and resumes the suspended
 * caller with a successful true result.
 */
package app.groups.repository

import e.o.common.result.Result
import im.getsocial.sdk.CompletionCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Removing (or rejecting) members resumes with true once the removal completes.
 */
class RemoveUserSuccessCallback(private val continuation: Continuation<Result<Boolean>>) : CompletionCallback {
    override fun onSuccess() {
        print("Removed group members")
        continuation.resume(Result.success(true))
    }
}
