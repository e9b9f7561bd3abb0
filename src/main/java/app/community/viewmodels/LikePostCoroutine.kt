/*
 * Sends a like for postId and targetId on the IO dispatcher, then publishes the outcome on
 * answerErrorMutable as either a success holding the body or an error.
 */
package app.community.viewmodels

import app.search.model.PopXoGenericResponse
import e.o.common.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class LikePostCoroutine(private val viewModel: AnswerDetailsViewModel,private val postId: String, private val targetId: String) {
    public suspend fun invokeSuspend() {
        val response: Response<PopXoGenericResponse> = withContext(Dispatchers.IO) { viewModel.answerDetailsRepository.likePost(postId, targetId) }
        when {
            response.isSuccessful && null != response.body() -> {
                viewModel.answerErrorMutable.setValue(Result(Result.Status.SUCCESS, response.body()!!, null, null))
            }
            else -> {
                // This branch covers non-2xx codes and empty bodies; the error text is the HTTP
                // status message, so it may be empty.
                viewModel.answerErrorMutable.setValue(Result(Result.Status.ERROR, null, response.message() ?: "", null))
            }
        }
    }
}
