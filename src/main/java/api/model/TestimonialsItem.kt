/*
 * Gson model of one testimonial, with the follower count kept as a String. Because it extends
 * BaseResponse2, it also inherits a nullable data field, which Gson fills from a "data" key if one
 * is present.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class TestimonialsItem(

        @field:SerializedName("icon_url")
        val iconUrl: String? = null,

        @field:SerializedName("followers")
        val followers: String? = null,

        @field:SerializedName("name")
        val name: String? = null,

        @field:SerializedName("description")
        val description: String? = null,

        @field:SerializedName("username")
        val username: String? = null,

        @field:SerializedName("group")
        val group: String? = null,
) : BaseResponse2()
