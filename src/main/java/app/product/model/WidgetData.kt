/*
 * Gson model for a widget payload whose nested data field reuses the same type, so a response
 * wrapped in a data key parses into this one class.
 */
package app.product.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, which gives a no-argument constructor, so statusId stays 0 rather
 * than null when its key is missing. The singular widget key fills the widgets list.
 */
data class WidgetData(
    @SerializedName("country")
    var country: String? = null,

    @SerializedName("createdAt")
    var createdAt: String? = null,

    @SerializedName("data")
    val data: WidgetData? = null,

    @SerializedName("widget")
    var widgets: List<WidgetV2>? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("languages")
    var languages: List<String>? = null,

    @SerializedName("properties")
    var properties: Properties? = null,

    @SerializedName("slug")
    var slug: String? = null,

    @SerializedName("source")
    var source: String? = null,

    @SerializedName("statusId")
    var statusId: Int = 0,

    @SerializedName("tag")
    var tag: String? = null,

    @SerializedName("updatedAt")
    var updatedAt: String? = null,

    @SerializedName("vendorCode")
    var vendorCode: String? = null,

    @SerializedName("count")
    var count: Int? = null,
) {
    /**
     * Holds only the description string from the properties object.
     */
    data class Properties(
        @SerializedName("description")
        var description: String? = null,
    )
}
