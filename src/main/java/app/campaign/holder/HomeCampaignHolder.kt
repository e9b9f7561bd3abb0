/*
 * Holds a RewardBinding for callers to fill; it has no logic of its own.
 */
package app.campaign.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RewardBinding

class HomeCampaignHolder(val binding: RewardBinding) : RecyclerView.ViewHolder(binding.root) {

}
