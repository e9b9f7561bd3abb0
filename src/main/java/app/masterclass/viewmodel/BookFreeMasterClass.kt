/*
 * Books the view model's current master class for free and reports progress through the view
 * model's bookingChangeResult. It first sets LOADING on the main dispatcher. It then launches the
 * unshown bookFreeMasterClass in viewModelScope, handing it this call's continuation, and suspends
 * until that continuation is resumed with a Result. The outcome is then posted back as SUCCESS or
 * ERROR.
 */
package app.masterclass.viewmodel

import androidx.lifecycle.viewModelScope
import e.o.common.result.Result
import app.di.service.bookFreeMasterClass
import app.di.service.BookFreeMasterClassExceptionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class BookFreeMasterClass(private val viewModel:MasterClassViewModel)
{
    suspend operator fun invoke()
    {
        withContext(Dispatchers.Main){ viewModel.bookingChangeResult.value = Result(Result.Status2.LOADING, null, null, null) }
        try {
            // The launched coroutine runs apart from this one, and only the value resumed into the
            // continuation flows back here.
            val result = suspendCoroutine<Result<Boolean>> {
                    continuation ->
                viewModel.viewModelScope.launch(BookFreeMasterClassExceptionHandler(CoroutineExceptionHandler))
                { bookFreeMasterClass(viewModel.masterClassId, viewModel.repository, continuation) }
            }
            when (result.status)
            {
                Result.Status2.SUCCESS ->{
                    // A null data value is reported as false, so this branch always posts a
                    // non-null Boolean.
                    withContext(Dispatchers.Main){viewModel.bookingChangeResult.postValue(Result(Result.Status2.SUCCESS, result.data ?: false, null, null))}
                }
                Result.Status2.ERROR ->{
                    withContext(Dispatchers.Main){viewModel.bookingChangeResult.postValue(Result(Result.Status2.ERROR, null, result.message ?: "", result.throwable))}
                }
                else ->{}
            }
        }catch (e:Exception){e.printStackTrace(); viewModel.bookingChangeResult.value = Result(Result.Status2.ERROR, null, e.localizedMessage ?: "", e)}
    }
}
