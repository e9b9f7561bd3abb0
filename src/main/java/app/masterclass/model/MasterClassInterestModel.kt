/*
 * Gson holder for a single nullable count, null when the JSON omits it.
 */
package app.masterclass.model

import com.google.gson.annotations.SerializedName

data class MasterClassInterestModel(
    @SerializedName("count")
    val count: Int? = null
)
