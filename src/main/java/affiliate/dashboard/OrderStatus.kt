/*
 * Pairs a record identifier, read from the JSON key _id, with its status type.
 */
package affiliate.dashboard

import com.google.gson.annotations.SerializedName
import com.telnonex.models.telnonex2.affiliate.OrderStatusType

data class OrderStatus(

	@field:SerializedName("_id")
	val id: String? = null,

	@field:SerializedName("statusId")
	val statusId: OrderStatusType? = null
)
