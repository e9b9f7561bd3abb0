/*
 * Request body that pairs bank details under bank_detail with KYC details under kyc for Gson
 * serialization.
 */
package app.profile

import api.model.BankDetailModel.BankDetails
import com.google.gson.annotations.SerializedName

data class UserPayoutDetailsRequestModel(
    @SerializedName("bank_detail")
    var bankDetails: BankDetails? = null,
    @SerializedName("kyc")
    var kycDetails: KYCDetailsModel? = null
)
