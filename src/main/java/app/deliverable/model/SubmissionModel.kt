/*
 * Gson-mapped submission state that holds a profile link, drafts and their histories,
 * deliverables, content, a submit_box flag, a message and a status.
 */
package app.deliverable.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "community_posts" fills myGlammPosts, whose element type allows null entries; any
 * absent key leaves its property null, and that includes submitBox.
 */
data class SubmissionModel(

	@field:SerializedName("platform_profile_link")
	val platformProfileLink: String? = null,

	@field:SerializedName("draft_histories")
	val draftHistories: List<DraftsItem>? = null,

	@field:SerializedName("drafts")
	val drafts: List<DraftsItem>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("deliverables")
	val deliverables: List<Deliverable>? = null,

	@field:SerializedName("community_posts")
	val myGlammPosts: List<Deliverable?>? = null,

	@field:SerializedName("content")
	val content: Content? = null,

	@field:SerializedName("submit_box")
	val submitBox: Boolean? = null,

	@field:SerializedName("status")
	val status: String? = null
)
