package api.model

import app.deliverable.model.Status2
import com.google.gson.annotations.SerializedName

/**
 * One platform's deliverables in a campaign detail: the platform name and its content items.
 */
data class DeliverableItem(
	@SerializedName("platform_name")
	val platformName: String? = null,

	@SerializedName("data")
	val data: List<DataItem?>? = null
) {
	/**
	 * One deliverable: its content title, whether it can still be opened, and its review status.
	 */
	data class DataItem(
		@SerializedName("id")
		val id: Int? = null,

		@SerializedName("content_title")
		val contentTitle: String? = null,

		@SerializedName("is_open")
		val isOpen: Boolean? = null,

		@SerializedName("status")
		val status: Status2? = null
	)
}
