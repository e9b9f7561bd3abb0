/*
 * Request body that pairs an auth token with an untyped data list for Gson.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class UpdateInsightRequest(

    @SerializedName("auth_token")
    var authToken: String? = null,

    @SerializedName("data")
    var data: List<Any>? = null
)
