/*
 * Gson-mapped payments response: a count, payment entries that may individually be null, and
 * myMoney.
 */
package affiliate.dashboard

import com.google.gson.annotations.SerializedName

data class AffiliatePaymentBase(
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("data")
    var data: List<AffiliatePayments?>? = null,
    @SerializedName("myMoney")
    var myMoney: Int? = null
)
