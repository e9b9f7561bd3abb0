/*
 * Gson record of a video's ID, title, description, thumbnail URL and uploadedOn text, all nullable
 * strings that stay null when the JSON omits them.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class YoutubeDetail(
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("thumbnailURL")
    var thumbnailURL: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("uploadedOn")
    var uploadedOn: String? = null
)
