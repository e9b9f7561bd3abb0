/*
 * Row for one connected social profile whose title text is the tap target, and a tap hands the
 * bound profile to a callback.
 */
package app.campaign.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listener.ObjectCallback
import api.model.SocialConnectedProfiles
import app.ui.binding.ConnectPlatformBinding

class ItemClickHolder(val binding: ConnectPlatformBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun onItemClick(
            itemClickListener: ObjectCallback,
            item: SocialConnectedProfiles,
            view: View
        ) {
            itemClickListener.accept(item)
        }
    }

    /**
     * Binds the profile to the row and sends it to itemClickListener when the change button is tapped.
     */
    fun bind(item: SocialConnectedProfiles, position: Int, itemClickListener: ObjectCallback) {
        binding.setItem(item)
        // The listener is set again on every bind and captures item, so a recycled row sends its
        // current profile and does not depend on position.
        binding.titleText.setOnClickListener { onItemClick(itemClickListener, item, it) }
        binding.executePendingBindings()
    }
}
