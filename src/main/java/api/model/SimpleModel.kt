/*
 * Carries a success flag and a message, both null when absent.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class SimpleModel(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("message") val message: String? = null
)
