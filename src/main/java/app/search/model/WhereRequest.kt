/*
 * Search filter for Gson; null fields are omitted by default, and the last key is sent as one
 * literal dotted name.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class WhereRequest(
    @SerializedName("or")
    val or: List<OrItem>? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("productMeta.displaySiteWide")
    val productMetaDisplaySiteWide: Boolean? = null
)
