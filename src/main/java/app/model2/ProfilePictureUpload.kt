/*
 * Gson model for an uploaded profile picture. It holds strings for the original and for four
 * square sizes, plus the asset id and asset name.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * JSON keys such as "1200x1200" start with a digit and are not valid Kotlin names, so
 * SerializedName maps them to the size-prefixed properties.
 */
data class ProfilePictureUpload (
        @SerializedName("1200x1200")
        val size1200: String? = null,

        @SerializedName("200x200")
        val size200: String? = null,

        @SerializedName("400x400")
        val size400: String? = null,

        @SerializedName("600x600")
        val size600: String? = null,

        @SerializedName("assetId")
        val assetId: String? = null,

        @SerializedName("assetName")
        val assetName: String? = null,

        @SerializedName("original")
        val original: String? = null
) {
    /**
     * Prints the JSON key names, such as 1200x1200, rather than the property names.
     */
    override fun toString(): String {
        return "ProfilePictureUploadResponse(1200x1200=$size1200, 200x200=$size200, 400x400=$size400, " +
                "600x600=$size600, assetId=$assetId, assetName=$assetName, original=$original)"
    }
}
