/*
 * Gson model for one coupon offer; every JSON field is optional and nullable, so a missing key
 * leaves null.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

/**
 * isShopNowExpanded is a JVM transient field, which Gson skips by default, so it holds local state
 * only.
 */
data class ActiveOfferData(
    @SerializedName("couponName") val couponName: String? = null,
    @SerializedName("couponCode") val couponCode: String? = null,
    @SerializedName("couponDescription") val couponDescription: String? = null,
    @SerializedName("expiryDate") val expiryDate: String? = null,
    @SerializedName("id") val id: String? = null,
    // Not serialized
    @Transient var isShopNowExpanded: Boolean = false
)
