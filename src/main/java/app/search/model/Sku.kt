/*
 * Gson holder for one nullable autocomplete string.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class Sku(
    @SerializedName("autocomplete")
    val autocomplete: String? = null
)
