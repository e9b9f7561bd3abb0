/*
 * Referral circle summary holding direct and indirect referral details plus a total count.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Any key absent from the JSON stays null.
 */
data class CirclePointResponse(
    @SerializedName("directReferrals") var directReferrals: DirectReferralsResponse? = null,
    @SerializedName("indirectReferrals") var indirectReferrals: IndirectReferralsResponse? = null,
    @SerializedName("total") var total: Int? = null,
)
