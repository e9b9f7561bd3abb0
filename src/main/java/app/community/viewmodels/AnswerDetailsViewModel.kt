package app.community.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import e.o.common.result.Result
import app.community.postdetails.AnswerDetailsRepository
import app.search.model.PopXoGenericResponse
import app.search.model.PostAnswerRequest
import com.telnonex.community.model.QuestionsResponse
import kotlinx.coroutines.launch

class AnswerDetailsViewModel constructor(
    internal val answerDetailsRepository: AnswerDetailsRepository
) : ViewModel() {

    /**
     * Each stream keeps its MutableLiveData to this module and exposes only read-only LiveData, so
     * only the answer screen's jobs post results.
     */
    internal val answerDetailsMutable = MutableLiveData<Result<PopXoGenericResponse>>()
    val answerDetails: LiveData<Result<PopXoGenericResponse>> = answerDetailsMutable


    /**
     * Errors use a separate stream from answerDetails, so observers can handle a failure apart
     * from a successful result.
     */
    internal val answerErrorMutable = MutableLiveData<Result<PopXoGenericResponse>>()
    val answerError: LiveData<Result<PopXoGenericResponse>> = answerErrorMutable


    internal val questionsMutable = MutableLiveData<Result<List<QuestionsResponse>>>()
    val questions: LiveData<Result<List<QuestionsResponse>>> = questionsMutable

    /** Posts a reply to the answer (PostAnswerCoroutine2). */
    fun postAnswer(request: PostAnswerRequest) {
        answerDetailsMutable.value = Result.loading()
        viewModelScope.launch { PostAnswerCoroutine2(this@AnswerDetailsViewModel, request).invokeSuspend() }
    }

    /** Toggles the viewer's like on the entity (LikePostCoroutine). */
    fun likePost(entityType: String, entityId: String) {
        answerErrorMutable.value = Result.loading()
        viewModelScope.launch { LikePostCoroutine(this@AnswerDetailsViewModel, entityType, entityId).invokeSuspend() }
    }

    /** Loads the replies to the answer from offset (FetchAnswerFeedCoroutine). */
    fun fetchAnswerFeed(entityId: String, offset: Int) {
        questionsMutable.value = Result.loading(questionsMutable.value?.data)
        viewModelScope.launch { FetchAnswerFeedCoroutine(offset, this@AnswerDetailsViewModel, entityId).invokeSuspend() }
    }
}
