/*
 * Models a single entry inside a personalized widget, parsed by Gson. It carries product-style
 * data such as name, prices, image and assets, plus routing information used when the entry is
 * clicked.
 */
package app.model

import app.product.model.GenericAssetResponse
import app.search.model.ProductResponse
import com.google.gson.annotations.SerializedName
import com.telnonex.widgets.utility.ClickListenerDestination
import com.telnonex.widgets.utility.WidgetDataType

/**
 * The JSON key widgetType fills widgetDataType. destinationData and routingData have no
 * SerializedName, so Gson matches them by their property names, and routingData holds a
 * destination and slug as ClickListenerData. Prices and instantDiscount are Int values that may be
 * null.
 */
data class PersonalizedWidgetChild(
    @SerializedName(value = "name") val name: String?,
    @SerializedName(value = "price") val price: Int?,
    @SerializedName(value = "offerPrice") val offerPrice: Int?,
    @SerializedName(value = "shadeName") val shadeName: String?,
    @SerializedName(value = "rating") val rating: String? = null,
    @SerializedName(value = "childSlug") val childSlug: String?,
    @SerializedName(value = "image") val image: String?,
    @SerializedName(value = "description") val description: String?,
    @SerializedName(value = "widgetMeta") val widgetMeta: String?,
    @SerializedName(value = "widgetType") val widgetDataType: WidgetDataType?,
    @SerializedName(value = "shareUrl") val shareUrl: String?,
    @SerializedName(value = "targetLink") val targetLink: String?,
    @SerializedName(value = "productResponse") val productResponse: ProductResponse? = null,
    @SerializedName(value = "asset") val asset: List<GenericAssetResponse>?,
    @SerializedName(value = "categoryId") val categoryId: String? = null,
    @SerializedName(value = "actualItem") val actualItem: Any?,
    @SerializedName(value = "lookbookName") val lookbookName: String? = null,
    @SerializedName(value = "publishDate") val publishDate: String? = null,
    @SerializedName(value = "isTryOn") val isTryOn: Boolean?,
    @SerializedName(value = "instantDiscount") val instantDiscount: Int? = null,
    val destinationData: ClickListenerDestination?,
    val routingData: ClickListenerData?
)
