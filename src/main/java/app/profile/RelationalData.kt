/*
 * Gson-mapped extras whose tag and socialMeta stay untyped.
 */
package app.profile

import com.google.gson.annotations.SerializedName

data class RelationalData(
    @SerializedName("tag")
    val tag: Any? = null,
    @SerializedName("socialMeta")
    val socialMeta: Any? = null
)
