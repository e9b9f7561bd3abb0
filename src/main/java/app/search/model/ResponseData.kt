package app.search.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model holding only the id; every field may be null.
 */
data class ResponseData(
    @SerializedName("id")
    var id: String? = null
)
