/*
 * Gson model for community post content, covering plain text, image URLs, attachments and poll
 * data in one shape where every field may be null.
 */
package app.model2

import app.search.model.PollOptionRequest
import com.google.gson.annotations.SerializedName

/**
 * The keys pollOptions and text map to options and communityPostText, so the Kotlin names differ
 * from the JSON keys.
 */
data class CommunityContent(
	@SerializedName("post") val post: String? = null,
	@SerializedName("imageUrl") val imageUrl: List<String>? = null,
	@SerializedName("attachments") val attachments: List<Attachemnt>? = null,
	@SerializedName("pollOptions") val options: List<PollOptionRequest>? = null,
	@SerializedName("pollText") val pollText: String? = null,
	@SerializedName("imagePoll") val imagePoll: Boolean? = null,
	@SerializedName("text") val communityPostText: String? = null
)
