/*
 * Parcelable Gson model carrying only the name, subtitle and short description keys that
 * ContentDataResponse also maps, each left null when absent.
 */
package app.product.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentRelationalDataResponse(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("shortDescription")
    var shortDescription: String? = null
) : Parcelable
