package api.model

import com.google.gson.annotations.SerializedName

/**
 * One tile of the campaign's deliverable summary: the platform and the text shown for it.
 */
data class DeliverableCountItem(
	@SerializedName("platform")
	val platform: String? = null,

	@SerializedName("data")
	val data: String? = null
)
