package api.model

import com.google.gson.annotations.SerializedName

/**
 * The user's level as the server sends it inside the user object; its title is what gets stored.
 */
data class UserLevel(
    @SerializedName("title")
    val title: String? = null
)
