/*
 * Gson response wrapper that pairs an optional ResponseData payload with a numeric statusId.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class CreatePollResponse(
    @SerializedName("data") var data: ResponseData? = null,
    @SerializedName("statusId") val statusId: Int? = null
)
