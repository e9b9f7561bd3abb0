/*
 * Gson model for a product shade's code, image, thumbnail and label, each null when absent;
 * Parcelize supplies the Parcelable code so it can be put in a Bundle or Intent.
 */
package app.product.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttributesResponse(
    @SerializedName("shadeCode")
    var shadeCode: String? = null,
    @SerializedName("shadeImage")
    var shadeImage: String? = null,
    @SerializedName("shadeThumbnail")
    var shadeThumbnail: String? = null,
    @SerializedName("shadeLabel")
    var shadeLabel: String? = null
) : Parcelable
