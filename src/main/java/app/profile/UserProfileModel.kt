/*
 * Gson-mapped user profile. Each property is read from and written to the JSON key in its
 * SerializedName, and every field defaults to null, so a missing key leaves it null.
 */
package app.profile

import com.google.gson.annotations.SerializedName

/**
 * Property names match their JSON keys except pronounce, which maps to pronouns. lastName and role
 * are read-only, while the rest are var and can be changed after parsing. usersType holds a nested
 * UserType object.
 */
data class UserProfileModel(
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("usersType") var usersType: UserType? = null,
    @SerializedName("userName") var userName: String? = null,
    @SerializedName("vendorCode") var vendorCode: String? = null,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("createdAt") var createdAt: String? = null,
    @SerializedName("phoneNumber") var phoneNumber: String? = null,
    @SerializedName("dob") var dob: String? = null,
    @SerializedName("meta") var meta: Meta? = null,
    @SerializedName("referralCode") var referralCode: String? = null,
    @SerializedName("pronouns") var pronounce: String? = null,
    @SerializedName("tag") var tag: ArrayList<String>? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("referenceCode") var referenceCode: String? = null,
    @SerializedName("email") var email: String? = null
)
