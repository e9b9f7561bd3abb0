/*
 * Holds one reward entry that Gson reads from snake_case keys; any key that is absent leaves its
 * field null.
 */
package api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MyRewardsItem(
	@SerializedName("what_you_get") val whatYouGet: String? = null,
	@SerializedName("barter_values") val barterValues: Int? = null,
	@SerializedName("id") val id: Any? = null,
	@SerializedName("title") val title: String? = null,
	@SerializedName("campaign_id") val campaignId: Int? = null,
	@SerializedName("status") val status: String? = null
): Serializable
