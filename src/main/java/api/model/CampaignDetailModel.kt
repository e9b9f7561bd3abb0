/*
 * Holds a campaign detail response read through Gson: success flag, message, the campaign, its
 * deliverables and per-deliverable counts, plus screen-side state kept beside the parsed data.
 */
package api.model

import android.view.View
import app.deliverable.model.PagedListState
import com.google.gson.annotations.SerializedName

data class CampaignDetailModel(
        @SerializedName("success")
        val success: Boolean = false,

        @SerializedName("message")
        val message: String? = null,

        @SerializedName("campaign")
        val campaign: Campaign? = null,

        @SerializedName("deliverable")
        var deliverable: MutableList<DeliverableItem>? = null,

        @SerializedName("deliverable_count")
        var deliverableCount: List<DeliverableCountItem?>? = null
) : PagedListState() {

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, toString and
     * copy.
     */
    var clickListener: View.OnClickListener? = null

    /**
     * Starts as an empty DeliverableItem, so it is never null.
     */
    var defaultDeliverable: DeliverableItem = DeliverableItem()


}
