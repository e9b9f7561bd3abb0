package app.deliverable.model

import app.model2.CommunityContent
import com.google.gson.annotations.SerializedName

/**
 * A published post submitted as a deliverable (a link to a social post, or a community post): its
 * media, the brand's remark and its status.
 */
data class Deliverable(
	@field:SerializedName("id") val id: String? = null,
	@field:SerializedName("title") val title: String? = null,
	@field:SerializedName("original_link") val originalLink: String? = null,
	@field:SerializedName("media") val media: List<MediaUrlItem?>? = null,
	@field:SerializedName("media_url") val mediaUrl: String? = null,
	@field:SerializedName("image_url") val imageUrl: String? = null,
	@field:SerializedName("community_content") val communityContent: CommunityContent? = null,
	@field:SerializedName("remark") val remark: String? = null,
	@field:SerializedName("status") val status: String? = null
)
