/*
 * Groups earnings, orders and cycle periods; each stays null when the JSON omits it.
 */
package affiliate.dashboard

import com.google.gson.annotations.SerializedName

data class OrdersEarnings(

	@field:SerializedName("earnings")
	val earnings: Earnings? = null,

	@field:SerializedName("orders")
	val orders: Orders? = null,

	@field:SerializedName("cycles")
	val cycles: List<CyclePeriod>? = null
)
