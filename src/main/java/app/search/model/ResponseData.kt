/*
 * Gson record with string ID, asset, type, share URL and timestamp fields.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class ResponseData(
    @SerializedName("id")
    var id: String? = null,
    // The created poll as the socket reports it (CreatePollViewModel credits points with these).
    @SerializedName("userId") var userId: Any? = null,
    @SerializedName("originalAsset") var originalAsset: String? = null,
    @SerializedName("uniqueId") var uniqueId: Any? = null,
    @SerializedName("catId") var catId: Any? = null,
    @SerializedName("postId") var postId: Any? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("shareUrl") var shareUrl: String? = null,
    @SerializedName("createdAt") var createdAt: String? = null
)
