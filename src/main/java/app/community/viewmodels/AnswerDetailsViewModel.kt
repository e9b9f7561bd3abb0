package app.community.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.result.Result
import app.community.postdetails.ProductSearchRepository
import app.search.model.GenericResponse
import com.telnonex.community.model.QuestionsResponse

class AnswerDetailsViewModel constructor(
    private val answerDetailsRepository: ProductSearchRepository
) : ViewModel() {

    /**
     * Each stream keeps its MutableLiveData private and exposes only read-only LiveData, so only
     * this view model can post results.
     */
    private val answerDetailsMutable = MutableLiveData<Result<GenericResponse>>()
    val answerDetails: LiveData<Result<GenericResponse>> = answerDetailsMutable


    /**
     * Errors use a separate stream from answerDetails, so observers can handle a failure apart
     * from a successful result.
     */
    private val answerErrorMutable = MutableLiveData<Result<GenericResponse>>()
    val answerError: LiveData<Result<GenericResponse>> = answerErrorMutable


    private val questionsMutable = MutableLiveData<Result<List<QuestionsResponse>>>()
    val questions: LiveData<Result<List<QuestionsResponse>>> = questionsMutable
}
