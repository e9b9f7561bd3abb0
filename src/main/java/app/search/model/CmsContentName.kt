/*
 * Gson model holding the optional autocomplete string that OrItem reads under cms.content.name.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class CmsContentName(
    @SerializedName("autocomplete")
    val autocomplete: String? = null
)
