/*
 * Parcelable Gson model for a product's text sections: expert tip, FAQ, ingredients, instructions,
 * how to use, what it is, plus name, subtitle and short description. The instructions property
 * reads the singular JSON key "instruction", so the annotation, not the property name, must match
 * the payload; every field defaults to null.
 */
package app.product.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentDataResponse(
    @SerializedName("expertTip")
    var expertTip: String? = null,
    @SerializedName("faq")
    var faq: String? = null,
    @SerializedName("ingredients")
    var ingredients: String? = null,
    @SerializedName("instruction")
    var instructions: String? = null,
    @SerializedName("howToUse")
    var howToUse: String? = null,
    @SerializedName("whatIsIt")
    var whatIsIt: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("shortDescription")
    var shortDescription: String? = null
) : Parcelable
