/*
 * Gson-mapped reply with one "message" string, which stays null when that key is absent.
 */
package app.deliverable.model

import com.google.gson.annotations.SerializedName

data class ResyncSocialProfileModelResponse(

	@field:SerializedName("message")
	val message: String? = null
)
