/*
 * Gson request body for posting a question, carrying the text with optional image and video URLs,
 * image keys, source name, location code and auth token; every field except isAnonymous defaults
 * to null.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class PostQuestionRequest(
    @SerializedName("categoryId") var categoryId: String? = null,
    @SerializedName("isAnonymous") var isAnonymous: Boolean? = false,
    @SerializedName("post") var post: String? = null,
    @SerializedName("imageUrl") var imageUrl: List<String>? = null,
    @SerializedName("videoUrl") var videoUrl: List<String>? = null,
    @SerializedName("vendorCode") var vendorCode: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("question") var question: String? = null,
    @SerializedName("imageKeys") var imageKeys: List<String>? = null,
    @SerializedName("sourceName") var sourceName: String? = null,
    @SerializedName("locationCode") var locationCode: String? = null,
    @SerializedName("authToken") var authToken: String? = null
)
