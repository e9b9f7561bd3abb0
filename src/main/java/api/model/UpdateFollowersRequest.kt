/*
 * Gson request body with an auth token, platform code and follower count. Gson's default settings
 * leave null fields out of the JSON.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class UpdateFollowersRequest(

	@SerializedName("auth_token")
	var authToken: String? = null,

	@SerializedName("platform_code")
	var platformCode: String? = null,

	@SerializedName("follower_count")
	var followerCount: Int?= null,
)
