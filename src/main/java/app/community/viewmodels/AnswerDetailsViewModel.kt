package app.community.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import e.o.common.result.Result
import app.community.postdetails.ProductSearchRepository
import app.search.model.PopXoGenericResponse
import com.telnonex.community.model.QuestionsResponse

class AnswerDetailsViewModel constructor(
    private val answerDetailsRepository: ProductSearchRepository
) : ViewModel() {

    /**
     * Each stream keeps its MutableLiveData private and exposes only read-only LiveData, so only
     * this view model can post results.
     */
    private val answerDetailsMutable = MutableLiveData<Result<PopXoGenericResponse>>()
    val answerDetails: LiveData<Result<PopXoGenericResponse>> = answerDetailsMutable


    /**
     * Errors use a separate stream from answerDetails, so observers can handle a failure apart
     * from a successful result.
     */
    private val answerErrorMutable = MutableLiveData<Result<PopXoGenericResponse>>()
    val answerError: LiveData<Result<PopXoGenericResponse>> = answerErrorMutable


    private val questionsMutable = MutableLiveData<Result<List<QuestionsResponse>>>()
    val questions: LiveData<Result<List<QuestionsResponse>>> = questionsMutable
}
