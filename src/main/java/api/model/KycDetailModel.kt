/*
 * Holds a KYC response parsed by Gson: the chosen identity and bank verification types, the lists
 * of all types, the uploaded file URLs and an id, plus a success flag.
 */
package api.model

import com.google.gson.annotations.SerializedName

/**
 * detailsVerified is typed Any?, so Gson fills it with whatever JSON value arrives, such as a
 * Boolean, a String, or a Double for a number.
 */
data class KycDetailModel(
    @SerializedName("kyc_details")
    val kycDetails: KycDetails?,

    @SerializedName("success")
    val success: Boolean?,

    @SerializedName("details_verified")
    val detailsVerified: Any?
) {

    data class KycDetails(
        @SerializedName("all_identity_verification_types")
        val allIdentityVerificationTypes: List<String>?,

        @SerializedName("all_bank_verification_types")
        val allBankVerificationTypes: List<String>?,

        @SerializedName("bank_verification_type")
        val bankVerificationType: String?,

        @SerializedName("identity_file_url")
        val identityFileUrl: String?,

        @SerializedName("pan_card_file_url")
        val panCardFileUrl: String?,

        @SerializedName("identity_verification_type")
        val identityVerificationType: String?,

        @SerializedName("id")
        val id: String?,

        @SerializedName("bank_verification_file_url")
        val bankVerificationFileUrl: String?
    )
}
