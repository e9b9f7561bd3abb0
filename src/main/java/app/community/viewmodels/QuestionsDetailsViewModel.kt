/*
 * Holds a question screen's state as pairs of a mutable source and a read-only LiveData view. The
 * internal sources let this module's extension functions, such as postAnswer, publish into them.
 * Every setValue here must run on the main thread.
 */
package app.community.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import e.o.common.result.Result
import e.o.common.result.Result.Status
import app.community2.CreditPointsRepository
import app.community.postdetails.QuestionsDetailsRepository
import app.search.model.PopXoGenericResponse
import com.telnonex.community.model.QuestionsResponse
import kotlinx.coroutines.launch

class QuestionsDetailsViewModel(
    val questionsDetailsRepository: QuestionsDetailsRepository,
    val creditGlammPoints: CreditPointsRepository
) : ViewModel() {

    internal val mutableQuestion = MutableLiveData<Result<QuestionsResponse>>()
    val question: LiveData<Result<QuestionsResponse>>
        get() = mutableQuestion

    internal val mutableAnswerPost = MutableLiveData<Result<PopXoGenericResponse>>()
    val answerPost: LiveData<Result<PopXoGenericResponse>>
        get() = mutableAnswerPost

    private val mutableEntry = MutableLiveData<Result<Pair<String, QuestionsResponse>>>()
    val entry: LiveData<Result<Pair<String, QuestionsResponse>>>
        get() = mutableEntry

    internal val mutableQuestions = MutableLiveData<Result<List<QuestionsResponse>>>()
    val questions: LiveData<Result<List<QuestionsResponse>>>
        get() = mutableQuestions

    fun requestPost(postType: String, postResponse: QuestionsResponse, categoryName: String) {
        // Observers see LOADING first, then the pair of post type and post as SUCCESS once the
        // launched coroutine runs.
        mutableEntry.setValue(Result(Status.LOADING, null, null, null))

        viewModelScope.launch {
            val pair = Pair(postType, postResponse)
            mutableEntry.setValue(Result(Status.SUCCESS, pair, null, null))
        }
    }

    fun updateAnswer(answerResponse: QuestionsResponse) {
        // With no published list, or one without data, the update works on an empty list and
        // publishes it empty.
        val _questions = questions.value?.data ?: emptyList()
        _questions.toMutableList().apply {
            val index = indexOfFirst { it.entityId == answerResponse.entityId }
            // Replaces only the first entry with the same entityId. For example, [A(1), B(2)] with
            // an answer for 2 gives [A(1), answer]. With no match, the unchanged copy is still
            // published.
            if (index != -1) set(index, answerResponse)
            mutableQuestions.setValue(Result(Status.SUCCESS, this, null, null))
        }
    }
}
