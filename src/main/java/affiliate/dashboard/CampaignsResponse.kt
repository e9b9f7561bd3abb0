/*
 * Gson-mapped campaigns response: a count and the campaign items under the JSON key data.
 */
package affiliate.dashboard

import com.google.gson.annotations.SerializedName
import com.telnonex.models.telnonex2.affiliate.CampaignsItem

data class CampaignsResponse(
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("data")
    var campaignItems: List<CampaignsItem>? = null
)
