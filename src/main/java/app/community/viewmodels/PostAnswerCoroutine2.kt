/*
 * Submits an answer on the IO dispatcher and publishes the result on answerDetailsMutable, as a
 * success holding the body or an error carrying the status message.
 */
package app.community.viewmodels

import app.search.model.PopXoGenericResponse
import app.search.model.PostAnswerRequest
import e.o.common.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class PostAnswerCoroutine2(private val viewModel: AnswerDetailsViewModel, private val answerRequest: PostAnswerRequest) {
    public suspend fun invokeSuspend() {
        val response: Response<PopXoGenericResponse> = withContext(Dispatchers.IO) {
            viewModel.answerDetailsRepository.postAnswer(answerRequest)
        }
        when {
            // A 2xx status alone is not enough, because a null body falls through to the error
            // branch, so body()!! below cannot throw.
            response.isSuccessful && null != response.body() -> {
                viewModel.answerDetailsMutable.setValue(Result(Result.Status.SUCCESS, response.body()!!, null, null))
            }
            else -> {
                viewModel.answerDetailsMutable.setValue(Result(Result.Status.ERROR, null, response.message() ?: "", null))
            }
        }
    }
}
