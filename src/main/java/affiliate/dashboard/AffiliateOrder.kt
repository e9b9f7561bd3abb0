/*
 * Gson-mapped page of affiliate orders: a count and the order list keyed data.
 */
package affiliate.dashboard

import com.google.gson.annotations.SerializedName

data class AffiliateOrder (
    @SerializedName("count")
    var count : Int? = null,
    @SerializedName("data")
    var affiliateOrderData : List<AffiliateOrderData>? = null
)
