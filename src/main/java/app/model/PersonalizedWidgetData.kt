/*
 * Holds a key, an alias under `as` and a raw JsonElement value, all optional and mutable.
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.telnonex.widgets.utility.WidgetDataType
import com.google.gson.JsonElement

data class PersonalizedWidgetData(
    @SerializedName(value = "key") var key: WidgetDataType? = null,
    @SerializedName(value = "as") var `as`: WidgetDataType? = null,
    @SerializedName(value = "value") var value: JsonElement? = null
)
