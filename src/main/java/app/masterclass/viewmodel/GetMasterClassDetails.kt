/*
 * Loads the booking details of the view model's current master class and exposes them through
 * bookingResult. It sets LOADING on the main dispatcher. It then launches the unshown
 * getMasterClassDetails in viewModelScope with this call's continuation and suspends until a
 * Result is resumed into it. A success passes the data through unchanged, possibly null, and an
 * error keeps its throwable.
 */
package app.masterclass.viewmodel

import androidx.lifecycle.viewModelScope
import e.o.common.result.Result
import app.di.service.getMasterClassDetails
import app.di.service.ShownInterestExceptionHandler as MasterClassDetailsExceptionHandler
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class GetMasterClassDetails(private val viewModel:MasterClassViewModel){

    suspend operator fun invoke()
    {
        // This is set outside the try, so an exception here is not turned into an ERROR result.
        withContext(Dispatchers.Main){ viewModel.bookingResult.value = Result(Result.Status2.LOADING, null, null, null) }
        try {
            val result = suspendCoroutine<Result<MasterClassBookingModel>> {
                continuation ->
                viewModel.viewModelScope.launch(MasterClassDetailsExceptionHandler(CoroutineExceptionHandler))
                { getMasterClassDetails(viewModel.repository, viewModel.masterClassId, continuation) }
            }
            // Statuses other than SUCCESS and ERROR change nothing, which leaves the earlier
            // LOADING value in place.
            when (result.status)
            {
                Result.Status2.SUCCESS ->{
                    withContext(Dispatchers.Main){viewModel.bookingResult.postValue(Result(Result.Status2.SUCCESS, result.data, null, null))}
                }
                Result.Status2.ERROR ->{
                    withContext(Dispatchers.Main){viewModel.bookingResult.postValue(Result(Result.Status2.ERROR, null, result.message ?: "", result.throwable))}
                }
                else ->{}
            }
        }catch (e:Exception){
            e.printStackTrace()
            // An exception caught while suspended or posting becomes an ERROR result, with an
            // empty message when the exception has no localized message.
            viewModel.bookingResult.value = Result(Result.Status2.ERROR, null, e.localizedMessage ?: "", e)
        }
    }
}
