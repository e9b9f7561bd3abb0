/*
 * Java-serializable Gson model of one connected social profile, holding platform, account, page
 * and audience figures. Counts are kept as Strings, and several metrics are Any?.
 */
package api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The var fields are the ones callers can change after parsing: privacy, validity, platform name,
 * view and reach counts, names and page data.
 */
data class SocialConnectedProfiles(

    @field:SerializedName("avg_session")
    val avgSession: Any? = null,

    @field:SerializedName("is_private_account")
    var isPrivateAccount: Boolean? = null,

    @field:SerializedName("user_id")
    val userId: String? = null,

    @field:SerializedName("is_valid")
    var isValid: Any? = null,

    @field:SerializedName("platform_id")
    val platformId: String? = null,

    @field:SerializedName("platform_name")
    var platformName: String? = null,

    @field:SerializedName("views_count")
    var viewsCount: String? = null,

    @field:SerializedName("total_visitors")
    val totalVisitors: Any? = null,

    @field:SerializedName("reach_count")
    var reachCount: String? = null,

    @field:SerializedName("posts_count")
    val postsCount: String? = null,

    @field:SerializedName("profile_link")
    val profileLink: String? = null,

    @field:SerializedName("username")
    var username: String? = null,

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("page_id")
    var pageId: String? = null,

    @field:SerializedName("page_name")
    var pageName: String? = null,

    ) : Serializable {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy. For example,
     * copy() on a profile whose active is false returns a profile with active true. Gson still
     * sets it when the JSON has an "active" key.
     */
    var active = true
}
