/*
 * Fills an explore-campaign card by data binding, and imageViews groups its three icon views in
 * order so they can be reached by index.
 */
package app.campaign.holder

import androidx.recyclerview.widget.RecyclerView
import api.model.ExploreCampaignItem
import app.ui.binding.UserCardBaseBinding

class ExploreImagesHolder(val binding: UserCardBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    val imageViews = arrayOf(binding.iconOne, binding.iconTwo, binding.iconThree)

    fun bind(item: ExploreCampaignItem, position: Int) {
        binding.setVariable(30, item)
        binding.executePendingBindings()
    }

}
