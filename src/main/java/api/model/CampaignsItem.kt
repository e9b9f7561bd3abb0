/*
 * Describes one campaign entry read through Gson, with reward and price defaulting to empty
 * strings rather than null. The same class also carries list-level fields (success flag,
 * campaigns, user details), so one type serves both the response and each item in it.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class CampaignsItem(
        @SerializedName("date")
        val date: String? = null,

        @SerializedName("reward")
        val reward: String = "",

        @SerializedName("price")
        val price: String = "",

        @SerializedName("completion_status_text")
        val completionStatusText: String? = null,

        @SerializedName("campaign_status")
        val campaignStatus: String? = null,

        @SerializedName("brand_name")
        val brandName: String? = null,

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("type")
        val type: String? = null,

        @SerializedName("url")
        val url: String? = null,
        @SerializedName("beauty_campaign")
        val isBeautyCampaign: Boolean? = null
) : BaseResponse2() {
    /**
     * Typed Any so it takes whatever JSON type arrives; like the other body fields, it is outside
     * the data class's equals, hashCode and copy.
     */
    @SerializedName("success")
    var success: Any? = null

    @SerializedName("campaigns")
    var campaigns: List<CampaignsItem>? = null

    @SerializedName("user_details")
    var userDetails: ProfileModel? = null

}
