/*
 * Groups rate-card rows by platform: each RatesCardItem names one platform and holds its DataItem
 * rows.
 */
package api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RatesCardItem(
	@SerializedName("data") val data: List<DataItem>? = null,
	@SerializedName("platform_name")val platformName: String? = null
): Serializable {
	/**
	 * value is the only var, so it can change after decoding while the other fields stay fixed.
	 */
	data class DataItem(
		@SerializedName("screen_name") val screenName: String? = null,
		@SerializedName("name") val name: String? = null,
		@SerializedName("platform_id") val platformId: String? = null,
		@SerializedName("visibility") val visibility: String? = null,
		@SerializedName("value") var value: String? = null
	): Serializable {

	}
}
