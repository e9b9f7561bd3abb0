/*
 * Holds a brand's id, name and icon URL, read by Gson from JSON and Java-serializable.
 */
package api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BrandsItem(
    @SerializedName("icon_url")
    val iconUrl: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("id")
    val id: Int? = null
) : Serializable
