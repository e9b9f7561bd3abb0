/*
 * Holds the fields of a credit-points request, each bound by Gson's SerializedName to a JSON key
 * of the same name.
 */
package app.creditpoints.request

import com.google.gson.annotations.SerializedName

data class V2CreditPointsRequest(
    @SerializedName("identifier") val identifier: String,
    @SerializedName("meta") val meta : Meta,
    @SerializedName("module") val module: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("type") val type: String,
    @SerializedName("vendorCode") val vendorCode: String
) {
    /**
     * Serialized as a nested object under the meta key.
     */
    data class Meta(
        @SerializedName("mobile") val mobile: String,
        @SerializedName("name") val name: String
    )
}
