/*
 * Count and text describing direct referrals, nested in CirclePointResponse.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class DirectReferralsResponse(
    @SerializedName("total") var total: Int? = null,
    @SerializedName("description") var description: String? = null,
)
