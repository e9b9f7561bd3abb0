/*
 * Gson request body for creating a text poll, built from the poll text, category, anonymity flag
 * and a list of answer choices; every field is nullable and defaults to null.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class CreateTextPollRequest(
    @SerializedName("vendorCode") var vendorCode: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("categoryId") var categoryId: String? = null,
    @SerializedName("isAnonymous") var isAnonymous: Boolean? = null,
    @SerializedName("pollOptions") var options: List<PollOptionRequest>? = null,
    @SerializedName("pollText") var pollText: String? = null
)
