package app.community.viewmodels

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
 * @param entityType What the answers are to ("question" or "answer").
 * @param entityId The ID of the question for which answers are being fetched.
 * @param skip How many answers are already loaded (the page's offset).
 */
class FetchAnswerFeedTask(
    private val viewModel: QuestionsDetailsViewModel,
    private val entityType: String,
    private val entityId: String,
    private val skip: Int
) {

    suspend fun run() {
        val response = withContext(Dispatchers.IO) {
            FetchAnswersRequestStep(viewModel, entityType, entityId, skip).run()
        }

        if (response.isSuccessful) {
            val additionalItems = response.body()?.data?.data.orEmpty()
            val existingData = viewModel.mutableQuestions.value?.data.orEmpty().toMutableList()

            existingData.addAll(additionalItems)

            viewModel.mutableQuestions.value = Result(status = Status2.SUCCESS, data = existingData)
        } else {
            viewModel.mutableQuestions.value = Result(status = Status2.ERROR, message = response.message() ?: "")
        }
    }

    private class FetchAnswersRequestStep(
        private val viewModel: QuestionsDetailsViewModel,
        private val entityType: String,
        private val entityId: String,
        private val skip: Int
    ) {
        suspend fun run() = viewModel.questionsDetailsRepository.remoteDataStore.fetchQuestionAnswers(entityId, entityType, skip)
    }
}
