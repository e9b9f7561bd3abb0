/*
 * Gson-mapped KYC proofs and their verification types, sent under the kyc key of a payout details
 * request.
 */
package app.profile

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var, so it can be filled in after construction.
 */
data class KYCDetailsModel(
    @SerializedName("identity_proof")
    var identityProof: String? = null,
    @SerializedName("identity_verification_type")
    var identityVerificationType: String? = null,
    @SerializedName("bank_proof")
    var bankProof: String? = null,
    @SerializedName("bank_verification_type")
    var bankVerificationType: String? = null,
    @SerializedName("pan_card_link")
    var panCardLink: String? = null
)
