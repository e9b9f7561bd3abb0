/*
 * Gson model of one media attachment: its type plus thumbnail and media URLs. It is
 * java.io.Serializable, so whole instances can be written with Java serialization.
 */
package api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Attachment(

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("thumbnail_url")
	val thumbnailUrl: String? = null,

	@field:SerializedName("media_url")
	val mediaUrl: String? = null
) : Serializable
