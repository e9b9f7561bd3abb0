/*
 * One post attachment holding an image or video string, both optional.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Attachemnt(
	@SerializedName("image") val image: String? = null,
	@SerializedName("video") val video: String? = null
)
