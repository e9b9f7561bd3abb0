/*
 * FAQ row filled by data binding; a tap flips the item's selected flag and has the adapter rebind
 * this one position so the new state shows.
 */
package app.campaign.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.campaign.adapter.HelpItemListAdapter
import api.model.HelpModel.FaqsItem.DataItem as FaqsDataItem
import app.ui.binding.TextPairBinding

class HelpItemHolder(val binding: TextPairBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FaqsDataItem, position: Int) {
        binding.setVariable(34, item)
        binding.executePendingBindings()
    }

    companion object {
        fun onHelpItemClick(item: FaqsDataItem, adapter: HelpItemListAdapter,
                            position: Int, view: View) {
            // The flag is kept on the model, so it survives recycling and later rebinds.
            item.selected = !item.selected
            adapter.notifyItemRangeChanged(position, 1, null)
        }
    }
}
