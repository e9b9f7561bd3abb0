/*
 * Gson model for the reply to a posted question, giving the new id, a response code and any error.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class PostQuestionResponse(
    @SerializedName("message") var message: String? = null,
    @SerializedName("id") var questionId: String? = null,
    @SerializedName("response_code") var responseCode: String? = null,
    @SerializedName("error") var serverError: String? = null
)
