/*
 * Gson-mapped record of one affiliate order's amounts, identifiers, date and status, with every
 * field nullable so that missing JSON keys stay null.
 */
package affiliate.dashboard

import com.google.gson.annotations.SerializedName
import com.telnonex.models.telnonex2.affiliate.OrderStatusType

data class AffiliateOrderData (
    @SerializedName("commissionAmount")
    var commissionAmount : Double? = null,
    @SerializedName("commissionPercentage")
    var commissionPercentage : Double? = null,
    @SerializedName("orderDate")
    var orderDate : String? = null,
    @SerializedName("orderId")
    var orderId : String? = null,
    @SerializedName("orderNumber")
    var orderNumber : String? = null,
    @SerializedName("payableAmount")
    var payableAmount : Double? = null,
    @SerializedName("salesAmount")
    var salesAmount : Double? = null,
    var orderStatus : OrderStatusType? = null
)
