/*
 * Gson model holding the optional autocomplete string that OrItem reads under cms.meta.title.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class CmsMetaTitle(
    @SerializedName("autocomplete")
    val autocomplete: String? = null
)
