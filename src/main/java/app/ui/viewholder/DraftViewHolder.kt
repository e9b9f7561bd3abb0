/*
 * Shows a fixed header with the awaiting-approval title in upper case and a reupload prompt.
 * Tapping the prompt passes the bound type to the ItemPickListener.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.campaign.adapter.ItemPickListener
import app.ui.binding.ResubmitDraftBinding
import com.telnonex.R

class DraftViewHolder(val binding: ResubmitDraftBinding, val draftInteractor: ItemPickListener) : RecyclerView.ViewHolder(binding.root) {
    fun bind(type: String) {
        binding.titleView.text = binding.root.context.getString(R.string.lbl_awaiting_approval).uppercase()
        binding.subtitleView.text = binding.root.context.getString(R.string.lbl_reupload_deliverables)
        // Each bind replaces the listener, so a recycled holder reports the type from its latest
        // bind.
        binding.subtitleView.setOnClickListener {
            draftInteractor.onValueSelected(type)
        }
    }
}
