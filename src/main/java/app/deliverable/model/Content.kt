package app.deliverable.model

import api.model.Attachment
import com.google.gson.annotations.SerializedName
import com.telnonex.models.telnonex2.TaggedProducts

/**
 * One content item of a campaign (what the creator must post) as the content brief sends it:
 * its guidelines, the platform, the post type and where its submission stands (status).
 */
data class Content(
	@field:SerializedName("id") val id: String? = null,
	@field:SerializedName("title") val title: String? = null,
	@field:SerializedName("content_title") val contentTitle: String? = null,
	@field:SerializedName("description") val description: String? = null,
	@field:SerializedName("platform_name") val platformName: String? = null,
	@field:SerializedName("platform_code") val platformCode: String? = null,
	@field:SerializedName("hashtags") val hashtags: String? = null,
	@field:SerializedName("post_type") val postType: String? = null,
	@field:SerializedName("action_date") val actionDate: String? = null,
	@field:SerializedName("attachments") val attachments: List<Attachment?>? = null,
	@field:SerializedName("tagged_products") val taggedProducts: ArrayList<TaggedProducts>? = null,
	@field:SerializedName("status") val status: Status2? = null
)
