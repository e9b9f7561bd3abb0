/*
 * Holds an order total, its trend difference and change flag, mapped by Gson.
 */
package affiliate.dashboard

import com.google.gson.annotations.SerializedName

data class Orders(

	@field:SerializedName("total")
	val total: Int? = null,

	@field:SerializedName("trendDiff")
	val trendDiff: Int? = null,

	@field:SerializedName("changeExists")
	val changeExists: Boolean = false
)
