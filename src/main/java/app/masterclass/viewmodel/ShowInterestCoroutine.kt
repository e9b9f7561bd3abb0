/*
 * Sends the show-interest request for masterClassId and reports it through showInterestResult,
 * first as LOADING and then as SUCCESS or ERROR. The outer coroutine suspends on a continuation
 * and hands it to the request, which runs in a separate child coroutine. Work continues only when
 * that request resumes the continuation with a Result.
 */
package app.masterclass.viewmodel

import androidx.lifecycle.viewModelScope
import e.o.common.result.Result
import e.o.common.result.Result.Status as ResourceStatus
import app.di.service.showInterestOnMasterClass as showInterestRequest
import app.di.service.ShowInterestExceptionHandler
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun MasterClassViewModel.showInterestOnMasterClass() {
    viewModelScope.launch {
        withContext(Dispatchers.Main) {
            // LOADING is published first so that observers can show progress before the request is
            // launched.
            showInterestResult.value = Result(ResourceStatus.LOADING, null, null, null)
        }
        try {
            // Control stays here until the continuation is resumed; a resume with an exception is
            // rethrown here and lands in the catch block.
            val response = suspendCoroutine<Result<Boolean>> {
                // The handler is part of this child coroutine's context, so uncaught failures
                // inside the child go to it, not to the catch below.
                viewModelScope.launch(
                    ShowInterestExceptionHandler(CoroutineExceptionHandler.Key),
                    block = { showInterestRequest(masterClassId, repository, it) }
                )
            }
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    withContext(Dispatchers.Main) {
                        // Missing data is reported as false.
                        showInterestResult.postValue(
                            Result(
                                ResourceStatus.SUCCESS,
                                response.data ?: false,
                                null,
                                null
                            )
                        )
                    }
                }

                ResourceStatus.ERROR -> {
                    withContext(Dispatchers.Main) {
                        showInterestResult.postValue(
                            Result(
                                ResourceStatus.ERROR,
                                null,
                                response.message ?: "",
                                response.throwable
                            )
                        )
                    }
                }

                // A LOADING response publishes nothing, so the LOADING value set earlier stays
                // visible.
                ResourceStatus.LOADING -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Set directly because viewModelScope runs on the main thread; the message falls back
            // to an empty string.
            showInterestResult.value =
                Result(ResourceStatus.ERROR, null, e.localizedMessage ?: "", e)
        }
    }
}
