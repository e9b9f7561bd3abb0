/*
 * Holds a payments response parsed by Gson, where Data carries the money total, the barter reward
 * count and a list of payment entries with brand, campaign, dates, status, type, price and invoice
 * URL.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class MyPaymentModel(

    @SerializedName("data")
    val data: Data?
) {

    data class Data(

        @SerializedName("payments")
        val payments: List<PaymentsItem?>?,

        @SerializedName("my_money")
        val myMoney: String?,

        @SerializedName("barter_rewards")
        val barterRewards: Int?
    )

    /**
     * campaignTittle is filled from the "campaign_title" key, prices and dates stay strings, and
     * the payments list in Data may hold null entries.
     */
    data class PaymentsItem(

        @SerializedName("end_date")
        val endDate: String?,

        @SerializedName("brand_image_url")
        val brandImageUrl: String?,

        @SerializedName("brand_name")
        val brandName: String?,

        @SerializedName("campaign_id")
        val campaignId: String?,

        @SerializedName("campaign_title")
        val campaignTittle: String?,

        @SerializedName("start_date")
        val startDate: String?,

        @SerializedName("status")
        val status: String?,

        @SerializedName("type")
        val type: String?,

        @SerializedName("price")
        val price: String?,

        @SerializedName("invoice_url")
        val invoiceUrl: String?
    )
}
