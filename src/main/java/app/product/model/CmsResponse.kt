/*
 * Gson target for a CMS entry, holding its content, id, language list and metadata, each null when
 * the JSON lacks it.
 */
package app.product.model

import com.google.gson.annotations.SerializedName

data class CmsResponse(
    @SerializedName("content")
    var content: ContentResponse? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("languages")
    var languages: List<String>? = null,
    @SerializedName("metadata")
    var metadata: MetadataResponse? = null
)
