/*
 * Gson-mapped metadata block for a user profile, with JSON keys bound through SerializedName; a
 * missing key leaves its field null because every parameter has a default.
 */
package app.profile

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any? take whatever JSON value arrives, so with Gson defaults a number comes back as
 * Double, an object as a map and an array as a list; social is likewise held as an untyped map.
 */
data class Meta(
    @SerializedName("pincode")
    val pincode: String? = null,
    @SerializedName("sentToReevaluationAt")
    val sentToReevaluationAt: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("languages")
    val languages: String? = null,
    @SerializedName("socialSync")
    val socialSync: String? = null,
    @SerializedName("social")
    val metaSocialProfiles: Map<*, *>? = null,
    @SerializedName("oldUserId")
    val oldUserId: Any? = null,
    @SerializedName("bio")
    val bio: Any? = null,
    @SerializedName("blog")
    val blog: Any? = null,
    @SerializedName("paytmNumber")
    val paytmNumber: Any? = null,
    @SerializedName("authenticationToken")
    val authenticationToken: Any? = null,
    @SerializedName("isBlacklisted")
    val isBlacklisted: Any? = null,
    @SerializedName("lastReevaluatedAt")
    val lastReevaluatedAt: Any? = null,
    @SerializedName("esSync")
    val esSync: Any? = null,
    @SerializedName("isFavorite")
    val isFavorite: Any? = null,
    @SerializedName("esUpdate")
    val esUpdate: Any? = null,
    @SerializedName("memberId")
    val memberId: Any? = null,
)
