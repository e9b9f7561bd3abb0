/*
 * Sends a like for a question on the IO dispatcher and writes the outcome to the view model's
 * entry state. SUCCESS carries the (questionId, question) pair and ERROR carries the HTTP message.
 */
package app.community.viewmodels

import e.o.common.result.Result
import com.telnonex.community.model.QuestionsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class LikePostJob(
    private val viewModel: QuestionsDetailsViewModel,
    private val questionId: String,
    private val question: QuestionsResponse
) {

    suspend operator fun invoke() {
        val it: Response<Unit> =
            withContext(Dispatchers.IO) {
                val remoteDataStore = viewModel.repository.remoteDataStore

                remoteDataStore.likeEntity(

                    questionId,
                    question.entityId ?: ""

                )



            }



        if (it.isSuccessful) {



            viewModel.mutableEntry.value =
                Result(Result.Status.SUCCESS, Pair(questionId, question), null, null)
        } else {
            viewModel.mutableEntry.value =
                Result(Result.Status.ERROR, null, it.message() ?: "", null)
        }


    }

}
