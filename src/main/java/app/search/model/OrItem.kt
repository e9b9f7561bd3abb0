/*
 * Gson model for one search result item whose JSON keys contain dots, each mapped to a nested
 * object; all four fields default to null.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class OrItem(
    @SerializedName("sku") val sku: Sku? = null,
    @SerializedName("cms.meta.keyword") val cmsMetaKeyword: CmsMetaKeyword? = null,
    @SerializedName("cms.meta.title") val cmsMetaTitle: CmsMetaTitle? = null,
    @SerializedName("cms.content.name") val cmsContentName: CmsContentName? = null
)
