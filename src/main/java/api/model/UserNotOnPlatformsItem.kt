package api.model

import com.google.gson.annotations.SerializedName

/**
 * A social platform the user has not connected yet, by name.
 */
data class UserNotOnPlatformsItem(
    @SerializedName("name")
    val name: String? = null
)
