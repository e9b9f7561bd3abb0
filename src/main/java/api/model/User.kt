/*
 * Holds a user profile read through Gson, with every field nullable so a missing key leaves it
 * null. It extends BaseResponse2 and implements Serializable, so it can go through Java
 * serialization; writing it then fails with NotSerializableException if a non-null userLevel or
 * other field value is not itself serializable. Identity and contact fields are mutable, while the
 * rest are fixed once parsed.
 */
package api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields typed Any accept any JSON value, and Gson fills them with a String, Boolean, list, map,
 * or a Double for any number, so a numeric referral code of 12 comes back as 12.0. The mutable
 * fields (dpUrl, id, email, authenticationToken, name, mobileNumber, username, userGroup,
 * userLevel, pronounce) can be changed in place, and since this is a data class such a change also
 * changes equals and hashCode, which matters if an instance sits in a set or map key. The property
 * pronounce is filled from the JSON key pronouns.
 */
data class User(
        @SerializedName("college")
        val college: Any? = null,
        @SerializedName("role")
        val role: String? = null,
        @SerializedName("is_favorite")
        val isFavorite: Boolean? = null,
        @SerializedName("gender")
        val gender: String? = null,
        @SerializedName("date_of_birth")
        val dateOfBirth: String? = null,
        @SerializedName("status_changed_at")
        val statusChangedAt: Any? = null,
        @SerializedName("dp_url")
        var dpUrl: String? = null,
        @SerializedName("bio")
        val bio: String? = null,
        @SerializedName("deleted_by")
        val deletedBy: Any? = null,
        @SerializedName("blog")
        val blog: Any? = null,
        @SerializedName("sent_to_reevaluation_at")
        val sentToReevaluationAt: Any? = null,
        @SerializedName("points")
        val points: Int? = null,
        @SerializedName("encrypted_mobile_number")
        val encryptedMobileNumber: String? = null,
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("email")
        var email: String? = null,
        @SerializedName("deletion_reason")
        val deletionReason: Any? = null,
        @SerializedName("encrypted_email")
        val encryptedEmail: String? = null,
        @SerializedName("paytm_number")
        val paytmNumber: Any? = null,
        @SerializedName("authentication_token")
        var authenticationToken: String? = null,
        @SerializedName("is_blacklisted")
        val isBlacklisted: Boolean? = null,
        @SerializedName("deleted_at")
        val deletedAt: Any? = null,
        @SerializedName("status_changed_by_id")
        val statusChangedById: Any? = null,
        @SerializedName("system_generated")
        val systemGenerated: Boolean? = null,
        @SerializedName("first_time_access")
        val firstTimeAccess: Any? = null,
        @SerializedName("campaigns_completed_percent")
        val campaignsCompletedPercent: Double? = null,
        @SerializedName("position_applied_for_group_id")
        val positionAppliedForGroupId: Any? = null,
        @SerializedName("referral_code")
        val referralCode: Any? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("total_reach")
        val totalReach: Int? = null,
        @SerializedName("last_reevaluated_at")
        val lastReevaluatedAt: Any? = null,
        @SerializedName("location")
        val location: Any? = null,
        @SerializedName("languages")
        val languages: String? = null,
        @SerializedName("age")
        val age: String? = null,
        @SerializedName("address")
        val address: String? = null,
        @SerializedName("pincode")
        val pincode: String? = null,
        @SerializedName("mobile_number")
        var mobileNumber: String? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("username")
        var username: String? = null,
        @SerializedName("user_group")
        var userGroup: String? = null,
        @SerializedName("user_level")
        var userLevel: UserLevel? = null,
        @SerializedName("pronouns")
        var pronounce: String? = null
) : BaseResponse2(), Serializable {

}
