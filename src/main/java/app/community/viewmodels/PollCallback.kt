package app.community.viewmodels

import e.o.common.result.Result
import e.o.common.result.Result.Status as Status2
import app.model2.ProfilePictureUpload
import app.network.api.ApiCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import retrofit2.Response

/**
 * Callback for a community image upload request.
 *
 * Resumes the continuation with the first upload entry of the response,
 * or reports the error to the view model and resumes with null.
 */
class PollCallback(
    private val continuation: Continuation<ProfilePictureUpload?>,
    private val viewModel: CreatePollViewModel
) : ApiCallback<List<ProfilePictureUpload>>() {

    /**
     * The error is posted before resuming with null, so the waiting coroutine resumes after the
     * ERROR state has been queued.
     */
    override fun onError(code: Int, errorMessage: String) {
        viewModel.uploadResult.postValue(Result(Status2.ERROR, message = errorMessage))
        continuation.resume(null)
    }

    override fun onSuccess(response: Response<List<ProfilePictureUpload>>) {
        val responseData = response.body()
        // Both a null body and an empty list resume with null: firstOrNull() returns null on an
        // empty list.
        continuation.resume(responseData?.firstOrNull())
    }
}
