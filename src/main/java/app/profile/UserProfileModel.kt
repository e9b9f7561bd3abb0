package app.profile

import e.k.e.e0.b

/**
 * Every field is nullable with a null default, so a payload missing any key still deserializes;
 * the "pronouns" key maps to the property named pronounce.
 */
data class UserProfileModel(
    @b("lastName") val lastName: String? = null,
    @b("role") val role: String? = null,
    @b("gender") var gender: String? = null,
    @b("usersType") var usersType: UserType? = null,
    @b("userName") var userName: String? = null,
    @b("vendorCode") var vendorCode: String? = null,
    @b("firstName") var firstName: String? = null,
    @b("createdAt") var createdAt: String? = null,
    @b("phoneNumber") var phoneNumber: String? = null,
    @b("dob") var dob: String? = null,
    @b("meta") var meta: Meta? = null,
    @b("referralCode") var referralCode: String? = null,
    @b("pronouns") var pronounce: String? = null,
    @b("tag") var tag: ArrayList<String>? = null,
    @b("id") var id: String? = null,
    @b("referenceCode") var referenceCode: String? = null,
    @b("email") var email: String? = null
)
