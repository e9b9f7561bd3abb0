/*
 * Gson request body for posting an answer to an entity named by entityId and entityType.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so every call must pass all six values, even if null.
 */
data class PostAnswerRequest(
    @SerializedName("answerText") val answerText: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("entityId") val entityId: String?,
    @SerializedName("entityType") val entityType: String?,
    @SerializedName("isAnonymous") val isAnonymous: Boolean?,
    @SerializedName("vendorCode") val vendorCode: String?
)
