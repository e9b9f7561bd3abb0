package api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One interest, language or brand category of a profile: a title and the url of its icon.
 */
data class CategoriesItem(
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("id")
    val id: String? = null
) : Serializable
