/*
 * Gson body for a payment-link request; its JSON keys spell "Id" in lowercase, unlike the booking
 * and interest requests.
 */
package app.masterclass.model

import com.google.gson.annotations.SerializedName

data class MasterClassPaymentLinkRequestModel(
    @SerializedName("masterclassId")
    var masterclassId: String? = null,
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("type")
    var type: String? = null
)
