/*
 * Gson model for CMS content text: name, short, long and plain descriptions, the PDP offers
 * section text, a coupon description and the cart texts shown before and after offer eligibility.
 * Unlike its sibling models it is not Parcelable, and couponDescription is a val, so only Gson or
 * the constructor sets it while the other fields stay mutable.
 */
package app.product.model

import com.google.gson.annotations.SerializedName

data class ContentResponse(
    @SerializedName("cartTextAfterOfferEligibility")
    var cartTextAfterOfferEligibility: String? = null,
    @SerializedName("cartTextBeforeOfferEligibility")
    var cartTextBeforeOfferEligibility: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("pdpOffersSectionText")
    var pdpOffersSectionText: String? = null,
    @SerializedName("couponDescription")
    val couponDescription: String? = null,
    @SerializedName("longDescription")
    var longDescription: String? = null,
    @SerializedName("shortDescription")
    var shortDescription: String? = null,
    @SerializedName("description")
    var description: String? = null
)
