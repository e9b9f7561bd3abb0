/*
 * Turns the hashtag-validation reply into a Result on the view model's hashtagLiveData. A body
 * gives SUCCESS, while a missing body or an error gives ERROR with a message.
 */
package app.community.viewmodels

import e.o.common.result.Result
import app.model2.ValidateHashtagResponse
import app.network.api.ApiCallback
import com.telnonex.TelnonexApplication
import com.telnonex.R
import retrofit2.Response

class ValidateHashtagsCallback(private val viewModel: CreatePostViewModel) : ApiCallback<ValidateHashtagResponse>() {
    override fun onSuccess(response: Response<ValidateHashtagResponse>) {
        response.body()?.let {
            // setValue is used, so both callbacks must run on the main thread.
            viewModel.hashtagLiveData.setValue(Result(Result.Status.SUCCESS, it, null, null))
        } ?: run {
            viewModel.hashtagLiveData.setValue(Result(Result.Status.ERROR, null, TelnonexApplication.context.getString(R.string.something_went_wrong), null))
        }
    }

    override fun onError(code: Int, errorMessage: String) {
        // The error code is dropped; only the message reaches the observer.
        viewModel.hashtagLiveData.setValue(Result(Result.Status.ERROR, null, errorMessage, null))
    }
}
