/*
 * Gson model of a recent-posts answer: a wrapper around Data, which holds a success flag and the
 * post list. PostsItem pairs the server fields with two mutable ones, selected and viewType, that
 * hold screen state; viewType starts as POST.
 */
package app.deliverable.model

import com.google.gson.annotations.SerializedName
import com.telnonex.adapters.DeliverableImageAdapter.ViewType

/**
 * A page of the user's recent posts on one platform; posts change only when data.success is true.
 */
data class RecentPostModel(

	@field:SerializedName("data")
	val data: Data? = null
) {

	/**
	 * Both fields are nullable; posts is a MutableList so rows can be added in place.
	 */
	data class Data(

		@field:SerializedName("success")
		val success: Boolean? = null,

		@field:SerializedName("posts")
		val posts: MutableList<PostsItem>? = null
	)

	/**
	 * One post; rows built by the screen (load more, loader) carry only a viewType. Posts from the
	 * server are POST rows, and only those can be selected.
	 */
	data class PostsItem(

		@field:SerializedName("post_id")
		val postId: String? = null,

		@field:SerializedName("user_post_url")
		val userPostUrl: String? = null,

		@field:SerializedName("thumbnail_url")
		val thumbnailUrl: String? = null,

		@field:SerializedName("description")
		val description: String? = null,

		var selected: Boolean? = null,

		var viewType: ViewType? = ViewType.POST
	)
}
