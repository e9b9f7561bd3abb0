/*
 * Rewards snapshot that bundles circle referral points, sales profile, current balance, member
 * type, earnings and wallet transactions from one JSON object.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Both earnings fields arrive as strings while currentBalance is an Int; the key sales maps to
 * salesProfile.
 */
data class DataPointResponse(
    @SerializedName("circle") var circle: CirclePointResponse? = null,
    @SerializedName("sales") var salesProfile: ProfileRewardSales? = null,
    @SerializedName("currentBalance") var currentBalance: Int? = null,
    @SerializedName("memberType") var memberType: MemberTypeResponse? = null,
    @SerializedName("personalEarnings") var personalEarnings: String? = null,
    @SerializedName("circleEarnings") var circleEarnings: String? = null,
    @SerializedName("walletTransactionsResponses") var walletTransactionsResponses: List<WalletTransactionResponse>? = null
)
