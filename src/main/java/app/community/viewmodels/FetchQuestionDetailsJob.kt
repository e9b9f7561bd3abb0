/*
 * Loads the question whose URL field matches questionId and publishes it to the view model's
 * question state. invoke runs the request on the IO dispatcher. Back on the caller's context, it
 * writes a SUCCESS result with the first returned question or an ERROR result with the HTTP
 * message.
 */
package app.community.viewmodels

import e.o.common.result.Result
import api.model.ApiResponseProduct
import com.telnonex.community.model.QuestionsResponse
import com.telnonex.network.Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response

class FetchQuestionDetailsJob(
    private val viewModel: QuestionsDetailsViewModel,
    private val questionId: String
) {

    suspend operator fun invoke() {
        val it: Response<ApiResponseProduct<ApiResponseProduct<List<QuestionsResponse>>>> =
            withContext(Dispatchers.IO) {
                val remoteDataStore = viewModel.questionsDetailsRepository.remoteDataStore



                remoteDataStore.retrofit.create(Client::class.java)
                    .getQuestionDetails(

                        JSONObject(
                            hashMapOf<String, Any>(
                                "where" to hashMapOf<String, Any>(
                                    "urlManager.url" to questionId
                                )



                            )


                        )

                    )





            }

        if (it.isSuccessful) {
            val question: QuestionsResponse? =



                it.body()?.data?.data?.firstOrNull()


            // A successful response with a null body or an empty list leaves the state untouched,
            // so neither SUCCESS nor ERROR is emitted.
            if (question != null) {
                viewModel.mutableQuestion.value =

                    Result(Result.Status.SUCCESS, question, null, null)
            }
        } else {
            viewModel.mutableQuestion.value =
                Result(Result.Status.ERROR, null, it.message() ?: "", null)
        }

    }

}
