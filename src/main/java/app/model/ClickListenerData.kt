package app.model

import com.google.gson.annotations.SerializedName

/**
 * Routing data for a click: the destination and its slug.
 */
data class ClickListenerData(
    @SerializedName(value = "destination") var destination: String? = null,
    @SerializedName(value = "slug") var slug: String? = null
)
