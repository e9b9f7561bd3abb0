/*
 * Gson model of a connected social account: a username and a list of Facebook pages, where each
 * page is an id and a name.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class SocialConnectModel(

	@field:SerializedName("username")
	val username: String? = null,

	@field:SerializedName("facebook_pages")
	val facebookPage: List<FacebookPage?>? = null
) {

	data class FacebookPage(

		@field:SerializedName("id")
		val id: String? = null,

		@field:SerializedName("name")
		val name: String? = null
	) : BaseResponse2()
}
