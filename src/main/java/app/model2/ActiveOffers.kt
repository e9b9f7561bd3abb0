/*
 * Gson envelope for the offers call, carrying code, message, name and status beside the offer list
 * payload.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The JSON key data maps to parentData, so the Kotlin name differs from the wire name.
 */
data class ActiveOffers(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("data") val parentData: OfferListResponse? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("status") val status: Boolean? = null
)
