/*
 * Gson-mapped pair of id and type, each null when its key is absent.
 */
package app.profile

import com.google.gson.annotations.SerializedName

data class UserType(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null
)
