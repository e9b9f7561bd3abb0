/*
 * Wraps one nullable short URL string read from the shortUrl key.
 */
package affiliate.dashboard

import com.google.gson.annotations.SerializedName

data class ShortUrl(

	@field:SerializedName("shortUrl")
	val shortUrl: String? = null
)
