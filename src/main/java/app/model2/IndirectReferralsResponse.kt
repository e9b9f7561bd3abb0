/*
 * Count and text describing indirect referrals, nested in CirclePointResponse.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class IndirectReferralsResponse(
    @SerializedName("total") var total: Int? = null,
    @SerializedName("description") var description: String? = null,
)
