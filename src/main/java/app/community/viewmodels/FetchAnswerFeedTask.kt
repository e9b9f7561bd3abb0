package app.community.viewmodels

import api.model.ApiResponseProduct
import e.o.common.result.Result
import e.o.common.result.Result.Status as Status2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Task responsible for fetching a paginated list of answers for a given question.
 *
 * This class handles asynchronous data fetching and updates the UI state based on
 * whether the request was successful or resulted in an error.
 *
 * @param viewModel The parent ViewModel that holds shared state, repositories, and LiveData.
 * @param questionId The ID of the question for which answers are being fetched.
 * @param cursor The cursor string used for pagination.
 * @param limit The number of answers to fetch per page.
 */
class FetchAnswerFeedTask(
    private val viewModel: QuestionsDetailsViewModel,
    private val questionId: String,
    private val cursor: String,
    private val limit: Int
) {

    suspend fun run() {
        val response = withContext(Dispatchers.IO) {
            FetchAnswersRequestStep(viewModel, questionId, cursor, limit).run()
        }

        // A successful response whose body or nested data has an unexpected type becomes an empty
        // page, not an error.
        if (response.isSuccessful) {
            // The answers sit two levels deep, inside the data of an ApiResponseProduct nested in
            // the body's data.
            val rd = (response.body() as? ApiResponseProduct<*>)?.data as? ApiResponseProduct<*>?
            val additionalItems = (rd?.data as? List<AnswersResponseData>)?.toMutableList() ?: mutableListOf()
            // Ensure the existing list correctly merges and updates LiveData
            val existingData = (viewModel.mutableQuestions.value?.data as? MutableList<AnswersResponseData>)
                ?.toMutableList() ?: mutableListOf()

            // New items are appended to a copy of the current list. For example, 10 existing
            // answers plus a page of 5 give 11 to 15 in order. Nothing is deduplicated, so
            // fetching the same cursor twice repeats items.
            existingData.addAll(additionalItems)

            // Explicitly update LiveData with new state
            viewModel.mutableQuestions.value = Result(status = Status2.SUCCESS, data = existingData)
        } else {
            // Result is assigned directly, so run must be resumed on the main thread after the IO
            // step.
            viewModel.mutableQuestions.value = Result(status = Status2.ERROR, message = response.message() ?: "")
        }
    }

    private class FetchAnswersRequestStep(
        private val viewModel: QuestionsDetailsViewModel,
        private val questionId: String,
        private val cursor: String,
        private val limit: Int
    ) {
        suspend fun run() = viewModel.repository.remoteDataStore.fetchAnswers(cursor, questionId, limit)
    }
}
