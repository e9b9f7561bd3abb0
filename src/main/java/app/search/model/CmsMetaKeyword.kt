/*
 * Gson model holding the optional autocomplete string that OrItem reads under cms.meta.keyword.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class CmsMetaKeyword(
    @SerializedName("autocomplete")
    val autocomplete: String? = null
)
