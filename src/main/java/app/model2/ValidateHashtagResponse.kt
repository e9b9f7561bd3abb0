/*
 * Result of hashtag validation; success stays null when the key is absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ValidateHashtagResponse(

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("success")
    val success: Boolean? = null
)
