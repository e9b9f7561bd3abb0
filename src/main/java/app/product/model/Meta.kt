/*
 * Plain Gson-mapped holder of widget metadata; position is an optional Int, and the start and end
 * dates stay as raw strings. It does not implement Parcelable.
 */
package app.product.model

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("widgetMeta")
    var widgetMeta: String? = null,
    @SerializedName("widgetModelType")
    var widgetModelType: String? = null,
    @SerializedName("widgetPlatform")
    var widgetPlatform: String? = null,
    @SerializedName("cta")
    var cta: String? = null,
    @SerializedName("position")
    var position: Int? = null,
    @SerializedName("startDate")
    var startDate: String? = null,
    @SerializedName("endDate")
    var endDate: String? = null
)
