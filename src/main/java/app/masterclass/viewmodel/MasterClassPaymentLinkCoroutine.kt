/*
 * Fetches the payment link for the view model's masterClassId and reports each stage through
 * detailResult. LOADING is published first. The suspendCoroutine block then launches
 * getPaymentLinkCoroutine in viewModelScope and waits until the continuation is resumed with a
 * Result<PaymentLinkModel>. That result's status decides whether SUCCESS with the model or ERROR
 * with its message is posted.
 */
package app.masterclass.viewmodel

import androidx.lifecycle.viewModelScope
import e.o.common.result.Result
import app.di.service.getPaymentLinkCoroutine
import app.di.service.PaymentLinkExceptionHandler
import app.masterclass.model.PaymentLinkModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

internal class MasterClassPaymentLinkCoroutine(
    private val viewModel: MasterClassViewModel
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            // Replaces whatever detailResult held with LOADING before the request begins. A result
            // whose status is neither SUCCESS nor ERROR leaves it at LOADING.
            viewModel.detailResult.value = Result(Result.Status2.LOADING)
        }

        try {
            // Suspends until the request launched in viewModelScope resumes the continuation
            val result = suspendCoroutine<Result<PaymentLinkModel>> { continuation ->
                viewModel.viewModelScope.launch(
                    context = PaymentLinkExceptionHandler(CoroutineExceptionHandler),
                    block = { getPaymentLinkCoroutine(viewModel.masterClassId, viewModel.repository, continuation) }
                )
            }

            when (result.status) {
                Result.Status2.SUCCESS -> {
                    withContext(Dispatchers.Main) {
                        // Unlike the interest flow, data passes through unchanged, so a SUCCESS
                        // may carry a null PaymentLinkModel.
                        viewModel.detailResult.postValue(
                            Result(
                                Result.Status2.SUCCESS,
                                data = result.data
                            )
                        )
                    }

                }
                Result.Status2.ERROR -> {
                    withContext(Dispatchers.Main) {
                        // An absent message becomes an empty string, while the original throwable
                        // is kept.
                        viewModel.detailResult.postValue(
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
            // An exception resumed into the continuation is rethrown at suspendCoroutine and lands
            // here, leaving detailResult as ERROR with the exception's localized message.
            e.printStackTrace()
            viewModel.detailResult.value = Result(
                status = Result.Status2.ERROR,
                throwable = e,
                message = e.localizedMessage ?: ""
            )

        }
    }
}
