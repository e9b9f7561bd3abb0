/*
 * Gson envelope around a QuestionsResponse payload, with code, message, name and status fields,
 * all nullable and defaulting to null.
 */
package app.search.model

import com.google.gson.annotations.SerializedName
import com.telnonex.community.model.QuestionsResponse

data class PopXoGenericResponse(
    @SerializedName("code") var code: Int? = null,
    @SerializedName("data") var data: QuestionsResponse? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("error") var serverError: String? = null
)
