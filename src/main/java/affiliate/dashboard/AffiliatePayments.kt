/*
 * Gson-mapped single affiliate payment transaction, where each field stays null when its key is
 * absent from the JSON.
 */
package affiliate.dashboard

import com.google.gson.annotations.SerializedName

data class AffiliatePayments(
    @SerializedName("comments")
    var comments: String? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("currentBalance")
    var currentBalance: Int? = null,
    @SerializedName("transactionType")
    var transactionType: Int? = null,
    @SerializedName("transactionUniqueId")
    var transactionUniqueId: String? = null,
    @SerializedName("_id")
    var _id: String? = null,
    @SerializedName("transactionAmount")
    var transactionAmount: String? = null
)
