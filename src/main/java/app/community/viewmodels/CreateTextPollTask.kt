package app.community.viewmodels

import e.o.common.result.Result
import e.o.common.result.Result.Status as Status2
import com.telnonex.network.Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Task that handles the creation of text-based community polls.
 *
 * This task manages the remote poll creation process using Retrofit API calls,
 * logging the response and reporting errors to the UI.
 *
 * @property viewModel The CreatePollViewModel managing UI state and repository access.
 */
class CreateTextPollTask(private val viewModel: CreatePollViewModel) {

    suspend fun run() {
        // The loading state is set on the main thread because a LiveData value setter must be
        // called there; the network call below then runs on whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            SetLoadingStateStep(viewModel).run()
        }

        try {
            // The response is only logged: success leaves the loading state at LOADING, so any
            // later state change must come from the caller.
            val baseResponseData = viewModel.createPollRepository.remoteDataStore.apiService.create(Client::class.java)
                .postPopxoTextPoll(pollRequest = viewModel.pollRequest)
            Timber.d("createTextPollBaseResponseData:" + baseResponseData.data)
        } catch (e: Exception) {
            e.printStackTrace()
            // The error report switches back to Main because ReportErrorStep assigns the LiveData
            // value directly.
            withContext(Dispatchers.Main) {
                ReportErrorStep(viewModel, e).run()
            }
        }
    }

    private class SetLoadingStateStep(private val viewModel: CreatePollViewModel) {
        fun run() {
            // Set loading state
            viewModel.loadingState.value = Result(status = Status2.LOADING)
        }
    }

    /**
     * A null exception message becomes an empty string, so observers see ERROR with "" rather than
     * null.
     */
    private class ReportErrorStep(private val viewModel: CreatePollViewModel, private val e: Exception) {
        fun run() {
            // Provide error fallback message
            val errorMessage = e.message ?: ""

            // Update loading state with error message.
            viewModel.loadingState.value = Result(
                status = Status2.ERROR,
                message = errorMessage
            )
        }
    }
}
