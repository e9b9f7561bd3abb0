/*
 * Gson model for a reply that carries a numeric code and a status flag. It also holds the member
 * id and name, two token strings, a reference code, a share URL and a vendor code.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and any JSON key that
 * is missing leaves its field null.
 */
data class MgToken (
        @SerializedName("code")
        val code: Int? = null,

        @SerializedName("memberId")
        val memberId: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("telnonexAuthToken")
        val telnonexAuthToken: String? = null,

        @SerializedName("referenceCode")
        val referenceCode: String? = null,

        @SerializedName("shareUrl")
        val shareUrl: String? = null,

        @SerializedName("vendorCode")
        val vendorCode: String? = null,

        @SerializedName("status")
        val status: Boolean? = null,

        @SerializedName("token")
        val token: String? = null
)
