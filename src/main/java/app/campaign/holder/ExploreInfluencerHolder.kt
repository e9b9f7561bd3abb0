/*
 * Holds a ProfileHeaderBinding2 for callers to fill; it has no logic of its own.
 */
package app.campaign.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileHeaderBinding2

class ExploreInfluencerHolder(val binding: ProfileHeaderBinding2) : RecyclerView.ViewHolder(binding.root) {
}
