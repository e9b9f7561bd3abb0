/*
 * Gson request body that holds a source and a user name under the JSON keys "source" and
 * "username".
 */
package app.deliverable.model

import com.google.gson.annotations.SerializedName

data class ResyncSocialProfileModelRequest(

	@field:SerializedName("source")
	val source: String? = null,

	@field:SerializedName("username")
	val userName: String? = null
)
