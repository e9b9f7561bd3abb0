/*
 * Wraps a count, a list of SocialFeedModel items under "data" and a RelationalData object, each of
 * which stays null when its JSON key is missing.
 */
package app.deliverable.model

import app.profile.RelationalData
import com.google.gson.annotations.SerializedName

data class SocialFeedBaseModel(

	@field:SerializedName("count")
	val count: Int? = null,

	@field:SerializedName("data")
	val data: ArrayList<SocialFeedModel>? = null,

	@field:SerializedName("relationalData")
	val relationalData: RelationalData? = null
)
