/*
 * Gson topic with ID, title and CMS entries.
 */
package app.search.model

import app.product.model.CmsResponse
import com.google.gson.annotations.SerializedName

data class Topic(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("cms")
    var cms: List<CmsResponse>,
    @SerializedName("title")
    var title: String? = null
) {
    /**
     * Gives the first CMS entry's content name, or an empty string when Gson left cms null, the
     * list is empty or the name is missing.
     */
    fun getCmsTitle(): String {
        val entries: List<CmsResponse>? = cms
        return entries?.firstOrNull()?.content?.name ?: ""
    }
}
