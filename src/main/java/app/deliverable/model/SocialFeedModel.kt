/*
 * Maps one feed post from JSON through Gson: its owner, identifiers, media links, text fields,
 * dimension and like count.
 */
package app.deliverable.model

import com.google.gson.annotations.SerializedName

/**
 * isVideo, commentsDisabled and takenAtTimestamp are Strings, so callers must parse them, while
 * only likes is numeric; location is Any?, so Gson fills it with its generic maps, lists, strings,
 * numbers or booleans, depending on what the JSON holds.
 */
data class SocialFeedModel(

	@field:SerializedName("owner")
	val owner: Owner? = null,

	@field:SerializedName("identifier")
	val identifier: String? = null,

	@field:SerializedName("comments")
	val comments: String? = null,

	@field:SerializedName("thumbnailSrc")
	val thumbnailSrc: String? = null,

	@field:SerializedName("hashtags")
	val hashtags: String? = null,

	@field:SerializedName("isVideo")
	val isVideo: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("shortcode")
	val shortcode: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("displayUrl")
	val displayUrl: String? = null,

	@field:SerializedName("commentsDisabled")
	val commentsDisabled: String? = null,

	@field:SerializedName("takenAtTimestamp")
	val takenAtTimestamp: String? = null,

	@field:SerializedName("mentions")
	val mentions: String? = null,

	@field:SerializedName("location")
	val location: Any? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("dimension")
	val dimension: Dimension? = null,

	@field:SerializedName("likes")
	val likes: Int? = null
)
