/*
 * Holds one user detail entry of screen name, name and value, with a visibility flag that stays
 * false unless JSON supplies it.
 */
package api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserDetailItemItem(
        @SerializedName("screen_name")
        val screenName: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("value")
        val value: String? = null,

        @SerializedName("visibility")
        val visibility: Boolean = false
) : Serializable
