/*
 * Gson-mapped affiliate payout record holding status, amounts, period dates and comment.
 */
package affiliate.dashboard

import com.google.gson.annotations.SerializedName

data class AffiliatePayoutModel(
    @SerializedName("payoutStatus")
    var payoutStatus : Int? = null,
    @SerializedName("payoutAmount")
    var payoutAmount : Double? = null,
    @SerializedName("payoutDate")
    var payoutDate : String? = null,
    @SerializedName("commission")
    var commission : Double? = null,
    @SerializedName("bonus")
    var bonus : Double? = null,
    @SerializedName("startDate")
    var startDate : String? = null,
    @SerializedName("endDate")
    var endDate : String? = null,
    @SerializedName("comment")
    var comment : String? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    var title : String? = null,
    var desc : String? = null,
    var timeStamp : String? = null
)
