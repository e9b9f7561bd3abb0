/*
 * Runs the master-class interest request and mirrors its progress into the view model's
 * interestResult. It publishes LOADING, then starts a callback-style request in viewModelScope and
 * waits on its continuation through suspendCoroutine. The returned status then selects SUCCESS or
 * ERROR. The view model supplies the repository and masterClassId.
 */
package app.masterclass.viewmodel

import androidx.lifecycle.viewModelScope
import e.o.common.result.Result
import app.di.service.getShownInterestOnMasterClass
import app.di.service.ShownInterestExceptionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

internal class MasterClassInterestCoroutine(
    private val viewModel: MasterClassViewModel
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            // Set on Main before the request starts, so observers see LOADING first. A status
            // other than SUCCESS or ERROR leaves this value in place.
            viewModel.interestResult.value = Result(Result.Status2.LOADING)
        }

        try {
            // Suspends until the request launched in viewModelScope resumes the continuation
            val result = suspendCoroutine<Result<Boolean>> { continuation ->
                viewModel.viewModelScope.launch(
                    context = ShownInterestExceptionHandler(CoroutineExceptionHandler),
                    block = { getShownInterestOnMasterClass(viewModel.repository, viewModel.masterClassId, continuation) }
                )
            }

            when (result.status) {
                Result.Status2.SUCCESS -> {
                    withContext(Dispatchers.Main) {
                        // A missing data value is reported as false, so a SUCCESS posted here
                        // never carries null.
                        viewModel.interestResult.postValue(
                            Result(
                                Result.Status2.SUCCESS,
                                data = result.data ?: false
                            )
                        )
                    }

                }
                Result.Status2.ERROR -> {
                    withContext(Dispatchers.Main) {
                        // The message falls back to an empty string when the result carries none.
                        viewModel.interestResult.postValue(
                            Result(
                                status = Result.Status2.ERROR,
                                throwable = result.throwable,
                                message = result.message ?: ""
                            )
                        )
                    }

                }
                else -> {}
            }
        } catch (e: Exception) {
            // If the continuation is resumed with an exception, suspendCoroutine rethrows it, and
            // the state ends as ERROR carrying that exception.
            e.printStackTrace()
            viewModel.interestResult.value = Result(
                status = Result.Status2.ERROR,
                throwable = e,
                message = e.localizedMessage ?: ""
            )

        }
    }
}
