/*
 * Requests a status update for masterClassId and publishes the outcome to paymentStatus as a
 * Result of PaymentStatusModel, moving from LOADING to SUCCESS or ERROR. It uses the same
 * continuation hand-off as showInterestOnMasterClass. The request runs in its own child coroutine
 * under an UpdateStatusExceptionHandler and resumes the waiting coroutine with its Result.
 */
package app.masterclass.viewmodel

import androidx.lifecycle.viewModelScope
import e.o.common.result.Result
import e.o.common.result.Result.Status as ResourceStatus
import app.di.service.updateMasterClassStatus
import app.di.service.UpdateStatusExceptionHandler
import com.telnonex.models.masterclass.PaymentStatusModel
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun MasterClassViewModel.updateMasterClassStatus() {
    viewModelScope.launch {
        withContext(Dispatchers.Main) {
            // Observers see LOADING before the request is launched.
            paymentStatus.value = Result(ResourceStatus.LOADING, null, null, null)
        }
        try {
            // Suspends until the request resumes the continuation; a resume with an exception
            // falls into the catch block.
            val result = suspendCoroutine<Result<PaymentStatusModel>> {
                viewModelScope.launch(
                    UpdateStatusExceptionHandler(CoroutineExceptionHandler.Key),
                    block = { updateMasterClassStatus(repository, masterClassId, it) }
                )
            }
            when (result.status) {
                ResourceStatus.SUCCESS -> {
                    withContext(Dispatchers.Main) {
                        // Data is passed through unchanged, without the false default that the
                        // show-interest flow applies.
                        paymentStatus.postValue(
                            Result(
                                ResourceStatus.SUCCESS,
                                result.data,
                                null,
                                null
                            )
                        )
                    }
                }

                ResourceStatus.ERROR -> {
                    withContext(Dispatchers.Main) {
                        // A null message becomes an empty string, and the throwable is kept for
                        // observers.
                        paymentStatus.postValue(
                            Result(
                                ResourceStatus.ERROR, null, result.message
                                    ?: "", result.throwable
                            )
                        )
                    }
                }

                // LOADING triggers no update, so paymentStatus keeps the LOADING value set at the
                // start.
                ResourceStatus.LOADING -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown exception becomes an ERROR result carrying its localized message, or an
            // empty string when it has none.
            paymentStatus.value =
                Result(ResourceStatus.ERROR, null, e.localizedMessage ?: "", e)
        }
    }
}
