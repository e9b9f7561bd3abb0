/*
 * Maps a JSON object response onto a Kotlin data class through Gson field names. It is also
 * Parcelable, so a parsed instance can be put in a Bundle or an Intent.
 */
package app.product.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Every property is nullable with a null default, so keys missing from the JSON stay null. The
 * JSON key urlShortner fills the urlShortnerResponse property.
 */
@Parcelize
data class RelationalDataObjectResponse(
    @SerializedName("cms")
    var cms: List<RelationalDataCmsResponse>? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("assets")
    var assets: List<GenericAssetResponse>? = null,

    @SerializedName("offerPrice")
    var offerPrice: Int? = null,

    @SerializedName("price")
    var price: Int? = null,

    @SerializedName("inStock")
    var inStock: Boolean? = null,

    @SerializedName("sku")
    var sku: String? = null,

    @SerializedName("productMeta")
    var productMeta: ProductMetaResponse? = null,

    @SerializedName("urlManager")
    var urlManager: GenericUrlManagerResponse? = null,

    @SerializedName("urlShortner")
    var urlShortnerResponse: GenericUrlShortnerResponse? = null,

    @SerializedName("type")
    var type: Int? = null,

    @SerializedName("productTag")
    var productTag: String? = null,
) : Parcelable
