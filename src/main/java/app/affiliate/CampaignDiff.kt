/*
 * Lets the paging adapter match campaigns across updates: an equal id means the same row, and the
 * row is redrawn only when equals reports a difference.
 */
package app.affiliate

import com.telnonex.models.telnonex2.affiliate.CampaignsItem
import androidx.recyclerview.widget.DiffUtil

object CampaignDiff {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CampaignsItem>() {
        override fun areContentsTheSame(oldItem: CampaignsItem, newItem: CampaignsItem): Boolean {
            return oldItem == newItem
        }
        override fun areItemsTheSame(oldItem: CampaignsItem, newItem: CampaignsItem): Boolean {
            return oldItem.id == newItem.id
        }

    }
}
