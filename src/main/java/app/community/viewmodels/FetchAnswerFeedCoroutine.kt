/*
 * Fetches the answers for one question off the main thread and publishes them through the view
 * model's questionsMutable, either replacing or extending the current list. A failed response, or
 * a successful one with no body, publishes nothing.
 */
package app.community.viewmodels

import e.o.common.result.Result
import com.telnonex.community.fragments.QuestionDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAnswerFeedCoroutine(private val append: Int,  private val viewModel: AnswerDetailsViewModel,private val questionId: String) {
    public suspend fun invokeSuspend() {
            // Only the repository call runs on the IO dispatcher; everything after it runs back on
            // the calling coroutine's context.
            val response = withContext(Dispatchers.IO) { viewModel.answerDetailsRepository.fetchQuestions(questionId, QuestionDetailsFragment.AnswerType.ANSWER.type, append) }
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // A missing nested data list counts as an empty result, so appending leaves the
                // list unchanged.
                val data = body.data?.data ?: emptyList()
                // Any page after the first is appended to the answers already loaded
                val list = when (append) {
                    0 -> data
                    else -> {
                        val list = (viewModel.questionsMutable.value?.data ?: emptyList())
                        // The list is copied before adding, so the published list is not mutated
                        // in place; for example, 10 loaded answers plus 5 fetched ones gives a new
                        // 15-item list.
                        list.toMutableList().also { it.addAll(data) }
                    }
                }
                viewModel.questionsMutable.setValue(Result(Result.Status.SUCCESS, list, null, null))
            }
    }
}
