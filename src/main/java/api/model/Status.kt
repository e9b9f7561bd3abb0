/*
 * Gson model of one step in a sequence: a step number, an id, a title and a status string.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class Status(

	@field:SerializedName("step")
	val step: Int? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
