/*
 * One Serializable campaign item parsed by Gson, where title is read from either "title" or
 * "campaign_tittle", and id and completion status are Any? so they accept any JSON type.
 */
package api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LatestCampaignsItem(

    @SerializedName("campaign_completion_status")
    val campaignCompletionStatus: Any?,

    @SerializedName("id")
    val id: Any?,

    @SerializedName(value = "title", alternate = ["campaign_tittle"])
    val title: String?,
    @SerializedName("campaign_id")
    val campaignId: Int?,
    @SerializedName("agency_notes")
    val agencyNotes: String?,
    @SerializedName("brand_name")
    val brandName: String?,
    @SerializedName("brand_image_url")
    val brandImageUrl: String?
) : Serializable
