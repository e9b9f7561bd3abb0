package app.deliverable.model

import com.google.gson.annotations.SerializedName

/** A draft sent for the brand's approval: its media, the brand's remark and its status. */
data class DraftsItem(
	@field:SerializedName("id") val id: String? = null,
	@field:SerializedName("draft_title") val draftTitle: String? = null,
	@field:SerializedName("info") val info: String? = null,
	@field:SerializedName("media") val media: List<MediaUrlItem?>? = null,
	@field:SerializedName("remark") val remark: String? = null,
	@field:SerializedName("status") val status: String? = null,
	@field:SerializedName("rejection_reason") val rejectionReason: String? = null
)
