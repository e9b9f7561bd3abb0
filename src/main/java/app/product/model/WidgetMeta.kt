/*
 * Plain Gson model with four string fields and an untyped header.
 */
package app.product.model

import com.google.gson.annotations.SerializedName

/**
 * header is typed Any, so Gson fills it with whatever JSON shape arrives.
 */
data class WidgetMeta(
    @SerializedName("method")
    var method: String? = null,

    @SerializedName("header")
    var header: Any? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("algorithm")
    var algorithm: String? = null,

    @SerializedName("service")
    var service: String? = null,
)
