/*
 * Holds a widget payload mapped by Gson, with nested text details and a list of multimedia items.
 * The type string is matched to a WidgetType each time widgetType is read. extractRelationalData
 * looks only at the first element of commonDetails.descriptionData and reads its relationalData
 * object. It turns each entry of that object's categoryId object, or else its products object,
 * into a ProductResponse keyed by the entry's name.
 */
package app.product.model

import app.search.model.ProductResponse
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import com.telnonex.widgets.models.widgets.WidgetType

data class WidgetV2(
    @SerializedName("commonDetails")
    var commonDetails: CommonDetails? = null,
    @SerializedName("customParam")
    var customParam: String? = null,
    @SerializedName("displayShareButton")
    var displayShareButton: Boolean = false,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("isJsonOutput")
    var isJsonOutput: Boolean = false,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("multimediaDetails")
    var multimediaDetails: List<MultimediaDetail>? = null,
    @SerializedName("meta")
    var meta: Meta? = null,
    @SerializedName("statusId")
    var statusId: Int = 0,
    @SerializedName("trackingParam")
    var trackingParam: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("visibility")
    var visibility: String? = null
) {
    // Evaluated on each read from the current type
    val widgetType: WidgetType?
        get() = if (!type.isNullOrBlank() && type.equals("multimedia", ignoreCase = true)) {
            // Matching ignores case, so "MultiMedia" also gives MULTIMEDIA.
            WidgetType.MULTIMEDIA
        } else {
            // A null, blank or any other type string gives null.
            null
        }

    /**
     * descriptionData stays a raw JsonArray, so extractRelationalData can check the shape of its
     * first element at run time.
     */
    data class CommonDetails(
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("shortDescription")
        var shortDescription: String? = null,
        @SerializedName("subTitle")
        var subTitle: String? = null,
        @SerializedName("descriptionData")
        var descriptionData: JsonArray? = null,
        @SerializedName("title")
        var title: String? = null
    )

    data class MultimediaDetail(
        @SerializedName("assetDetails")
        var assetDetails: GenericAssetResponse? = null,
        @SerializedName("deepLinkPath")
        var deepLinkPath: String? = null,
        @SerializedName("footerText")
        var footerText: String? = null,
        @SerializedName("headerText")
        var headerText: String? = null,
        @SerializedName("sliderText")
        var sliderText: String? = null,
        @SerializedName("targetLink")
        var targetLink: String? = null
    )

    /**
     * Returns an empty map when descriptionData is null or empty, or when relationalData has
     * neither key. If any step throws, for example when an element is not a JSON object, the error
     * is logged and the entries added so far are returned.
     */
    fun extractRelationalData(): HashMap<String, ProductResponse> {
        val catIdMap = HashMap<String, ProductResponse>()
        try {

            // categoryId takes precedence: when both categoryId and products are present, only
            // categoryId is read.
            if ((commonDetails?.descriptionData?.size() ?: 0) > 0 && commonDetails?.descriptionData?.get(0)!!.asJsonObject.has(
                    "relationalData"
                )
               && commonDetails?.descriptionData?.get(0)!!.asJsonObject.get("relationalData").asJsonObject.has("categoryId")
            ) {
                val categoryIdObj =
                    commonDetails?.descriptionData?.get(0)!!.asJsonObject.get("relationalData").asJsonObject.get(
                        "categoryId"
                    ).asJsonObject
                // The whole object is parsed once as well; the result is not used
                Gson().fromJson(categoryIdObj, ProductResponse::class.java)
                // For example, {"12": {...}, "34": {...}} yields the map keys "12" and "34", each
                // holding its own parsed ProductResponse.
                for (key in categoryIdObj.keySet()) {
                    val value: ProductResponse = Gson().fromJson(
                        categoryIdObj.get(key),
                        ProductResponse::class.java
                    )
                    catIdMap[key] = value
                }
            }else if ((commonDetails?.descriptionData?.size() ?: 0) > 0 && commonDetails?.descriptionData?.get(0)!!.asJsonObject.has(
                    "relationalData"
                ) && commonDetails?.descriptionData?.get(0)!!.asJsonObject.get("relationalData").asJsonObject.has("products")) {
                // Reached only when relationalData lacks categoryId. Its entries are read the same
                // way, keyed by product name.
                val products =
                    commonDetails?.descriptionData?.get(0)!!.asJsonObject.get("relationalData").asJsonObject.get(
                        "products"
                    ).asJsonObject
                for (key in products.keySet()) {
                    val value: ProductResponse = Gson().fromJson(
                        products.get(key),
                        ProductResponse::class.java
                    )
                    catIdMap[key] = value
                }
            }
        } catch (e: Exception) {
            // The exception is swallowed and only logged, so callers never see it and always get a
            // map back.
            timber.log.Timber.e(e.toString())
        }
        return catIdMap
    }
}
