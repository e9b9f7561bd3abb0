package app.affiliate

import com.telnonex.models.telnonex2.affiliate.CampaignsItem
import g.x.d.p_2

object CampaignDiff {
    val DIFF_CALLBACK = object : p_2.e_2<CampaignsItem>() {
        // Content equality uses the full data equals, so any field change redraws the row.
        override fun a(oldItem: CampaignsItem, newItem: CampaignsItem): Boolean {
            return oldItem == newItem
        }
        override fun b(oldItem: CampaignsItem, newItem: CampaignsItem): Boolean {
            // Rows count as the same campaign when their ids match.
            return oldItem.id == newItem.id
        }

    }
}
