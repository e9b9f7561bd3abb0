/*
 * One wallet transaction entry, as listed in DataPointResponse.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The date is kept as a string, and transactionType is an integer code.
 */
data class WalletTransactionResponse(
    @SerializedName("date") var date: String? = null,
    @SerializedName("points") var points: Int? = null,
    @SerializedName("remark") var remark: String? = null,
    @SerializedName("transactionType") var transactionType: Int? = null,
    )
