/*
 * Posts an answer to a question through the Retrofit client off the main thread. On a success with
 * a body, it sends an Adobe analytics event, requests the answerer's credit points and publishes
 * the answer on answerPost. A failed response publishes an error carrying the response message.
 */
package app.community.viewmodels

import timber.log.Timber

import androidx.lifecycle.viewModelScope
import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.analytics2.session.SessionTag
import app.banking.AppConstants
import e.o.common.result.Result
import e.o.common.result.Result.Status
import app.creditpoints.request.CommunityActionRequest
import app.search.model.PostAnswerRequest
import com.telnonex.network.Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun QuestionsDetailsViewModel.postAnswer(request: PostAnswerRequest) {
    viewModelScope.launch {
        val response = withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher, then the launch returns to the view model's main
            // dispatcher, which the setValue calls below need.
            questionsDetailsRepository.remoteDataStore.retrofit.create(Client::class.java).postAnswer(request)
        }

        if (response.isSuccessful) {
            val answerResponse = response.body()

            if (answerResponse == null) {
                // A success without a body sets null rather than a Result, so observers of
                // answerPost must handle a null value.
                mutableAnswerPost.setValue(null)
            } else {
                //credit points for posting an answer
                val creditPointsRequest = CommunityActionRequest()
                creditPointsRequest.action = AppConstants.CommunityAction.ANSWER_QUESTION.slug
                creditPointsRequest.entityId = request.entityId ?: ""

                //region adobe and providers analytics
                val entityId = request.entityId ?: ""
                // The simple class name serves only as the log prefix.
                val tag = SessionTag::class.java.simpleName
                val adobeEvent = AdobeTrackActionEvent(
                    buildEventData(arrayListOf("beauty creator", "questions", entityId)),
                    buildEventData(arrayListOf("beauty creator", "questions", entityId)),
                    "Answer", "questions", "questions", "questions", "questions", "questions",
                    "event161"
                )
                Timber.d("$tag:logOnClick:adobeOnClick:$adobeEvent")
                AnalyticsDispatcher.dispatch(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(adobeEvent))))
                //endregion

                creditGlammPoints.getCreditPoints(creditPointsRequest)

                // Published only after the credit-points call returns, so observers see the answer
                // last.
                mutableAnswerPost.setValue(Result(Status.SUCCESS, answerResponse, null, null))
            }
        } else {
            val errorMessage = response.message() ?: ""
            mutableAnswerPost.setValue(Result(Status.ERROR, null, errorMessage, null))
        }
    }
}

// Joins the event parts with "|" after the app prefix.
private fun buildEventData(eventData: ArrayList<String>): String {
    // The prefix keeps the builder from ever being blank, so a bar comes before every part:
    // ["beauty creator", "questions", "42"] gives "sampleapp-and|beauty creator|questions|42".
    val strBldr = StringBuilder("sampleapp-and")
    for (data in eventData) {
        if (strBldr.isNotBlank()) {
            strBldr.append("|")
        }
        strBldr.append(data)
    }
    return strBldr.toString()
}
