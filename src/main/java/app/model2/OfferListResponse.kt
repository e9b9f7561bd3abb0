/*
 * Gson model for an offer list, holding a count and the offers read from the JSON key "data".
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class OfferListResponse (
        @SerializedName("count")
        val count: Int? = null,
        @SerializedName("data")
        val offers: List<ActiveOfferData>? = null
) {
    /**
     * The custom text uses the labels ParentData and activeOfferData.
     */
    override fun toString(): String {
        return "ParentData(count=$count, activeOfferData=$offers)"
    }
}
