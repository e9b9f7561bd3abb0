package app.community.viewmodels

import app.banking.AppConstants.CommunityAction
import e.o.common.result.Result
import e.o.common.result.Result.Status as Status2
import app.creditpoints.request.CommunityActionRequest
import app.search.model.ResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Task responsible for crediting Glamm Points to the user after a community action.
 *
 * This task performs a background network call to award points for creating a poll.
 * It updates the ViewModel's loading state accordingly.
 *
 * @param request The response data from the API call for the community action.
 * @param viewModel The parent ViewModel that holds shared state, repositories, and credit logic.
 */
class CreditGlammPointsTask(private val request: ResponseData?, private val viewModel: CreatePollViewModel) {

    suspend fun run() {
        try {
            // 1. Make the credit request
            val body = CommunityActionRequest().apply {
                action = CommunityAction.CREATE_POLL.slug
                // A missing response or id sends an empty id rather than skipping the request.
                entityId = request?.id ?: ""
            }
            // Any exception thrown here skips the success step, so SUCCESS is posted only after
            // crediting returns normally.
            viewModel.creditGlammPoints.getCreditPoints(body)

            // 2. If we reach here, crediting succeeded => set success
            withContext(Dispatchers.Main) {
                CreditSuccessStep(viewModel).run()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val errorMessage = e.message ?: "Something went wrong"
            // postValue is used because the catch block may run off the main thread; a null
            // exception message falls back to "Something went wrong".
            viewModel.loadingState.postValue(Result(Status2.ERROR, message = errorMessage))
        }
    }

    private class CreditSuccessStep(private val viewModel: CreatePollViewModel) {
        fun run() {
            // postValue is used even though this already runs on Main, so the update is delivered
            // asynchronously rather than at once.
            viewModel.loadingState.postValue(Result(Status2.SUCCESS, data = true))
        }
    }
}
