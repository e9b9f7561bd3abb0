/*
 * Describes one personalized widget as parsed by Gson from JSON. Its child entries are held as
 * PersonalizedWidgetChild items, and loosely typed payloads sit in fields such as
 * additionalDataMap and actualItem.
 */
package app.model

import app.product.model.Meta
import app.search.model.ProductResponse
import app.product.model.WidgetV2
import app.widget.masterclass.MasterClassBaseModel
import com.google.gson.annotations.SerializedName
import com.telnonex.widgets.models.widgets.WidgetType
import com.telnonex.widgets.utility.WidgetDesign

/**
 * Every field is nullable, so callers must handle missing keys. slug is filled from either a slug
 * or a customParam key, and designId comes from the JSON key designID. widgetMeta and actualItem
 * are var, so they can be replaced after parsing.
 */
data class PersonalizedWidget(
        @SerializedName(value = "id") val id: String?,
        @SerializedName(value = "title") val title: String?,
        @SerializedName(value = "description") val description: String?,
        @SerializedName(value = "shortDescription") val shortDescription: String?,
        @SerializedName(value = "items") val items: List<PersonalizedWidgetChild>?,
        @SerializedName(value = "ctaName") val ctaName: String?,
        @SerializedName(value = "designID") val designId: WidgetDesign?,
        @SerializedName(value = "commonDetails") val commonDetails: WidgetV2.CommonDetails?,
        @SerializedName(value = "slug", alternate = ["customParam"]) val slug: String?,
        @SerializedName(value = "widgetMeta") var widgetMeta: String?,
        @SerializedName(value = "meta") val meta: Meta?,
        @SerializedName(value = "widgetType") val widgetType: WidgetType?,
        @SerializedName(value = "photoslurpItem") val photoslurpItem: List<Any>? = null,
        @SerializedName(value = "additionalDataMap") val additionalDataMap: HashMap<String, Any?>? = null,
        @SerializedName(value = "relationalDataResponse") val relationalDataResponse: HashMap<String, ProductResponse?>?,
        @SerializedName(value = "actualItem") var actualItem: Any? = null,
        @SerializedName(value = "offers") val offers: List<Any>? = null,
        @SerializedName(value = "masterClass") val masterClass: MasterClassBaseModel? = null
)
