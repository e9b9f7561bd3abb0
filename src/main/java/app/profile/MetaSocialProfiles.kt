/*
 * Gson-mapped entry for one social account, with its counts kept as strings and its validity and
 * privacy flags as nullable Booleans.
 */
package app.profile

import app.banking.IconResolver.SocialPlatform
import com.google.gson.annotations.SerializedName

/**
 * socialType has no SerializedName, so Gson matches it on the key socialType; the var fields can
 * be changed after parsing.
 */
data class MetaSocialProfiles(
    @SerializedName("postsCount")
    val postsCount: String? = null,
    @SerializedName("reachCount")
    val reachCount: String? = null,
    @SerializedName("viewsCount")
    val viewsCount: String? = null,
    @SerializedName("isVaild")
    val isVaild: Boolean? = null,
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("isPrivateAccount")
    val isPrivateAccount: Boolean? = null,
    @SerializedName("relationData")
    val relationData: Any? = null,
    var socialType: SocialPlatform? = null
)
