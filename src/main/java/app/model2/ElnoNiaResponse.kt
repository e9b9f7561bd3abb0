/*
 * Plain reply with a message and a nullable success flag.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ElnoNiaResponse(

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("success")
	val success: Boolean? = null
)
