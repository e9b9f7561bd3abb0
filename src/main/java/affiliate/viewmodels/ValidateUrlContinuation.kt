/*
 * Turns a callback-style URL validation into one LiveData emission. invoke suspends, launches the
 * validation in the view model's scope under ValidateUrlExceptionHandler, and emits the result the
 * continuation is resumed with.
 */
package affiliate.viewmodels

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.viewModelScope
import affiliate.dashboard.ShortUrl
import e.o.common.result.Result
import app.affiliate2.UrlValidationTask
import app.affiliate2.ValidateUrlExceptionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class ValidateUrlContinuation(
    private val viewModel: AffiliatePayoutViewModel,
    private val url: String
) {
    // Validates the url in the view model's scope and emits the result
    suspend operator fun invoke(collector: LiveDataScope<Result<ShortUrl?>>) {

        val repo = viewModel.affiliateProgramRepo
        // The caller stays suspended until UrlValidationTask resumes the continuation it receives
        // here. If that never happens, nothing is emitted.
        val r = suspendCoroutine<Result<ShortUrl?>>{
            val coroutineExceptionHandler  = ValidateUrlExceptionHandler(CoroutineExceptionHandler.Key)

            viewModel.viewModelScope.launch(coroutineExceptionHandler){

                val validPostUrlTask = UrlValidationTask(it,repo,url)

                validPostUrlTask.execute()

            }
        }
        collector.emit(r)
    }
}
