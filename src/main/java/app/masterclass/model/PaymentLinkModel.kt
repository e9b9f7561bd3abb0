/*
 * Gson result holding a payment link and a status string, both nullable.
 */
package app.masterclass.model

import com.google.gson.annotations.SerializedName

data class PaymentLinkModel(
    @SerializedName("paymentLink")
    var paymentLink: String? = null,
    @SerializedName("status")
    var status: String? = null)
