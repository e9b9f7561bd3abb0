/*
 * Wraps an ItemHeaderBinding so callers can reach its views and variables.
 */
package app.campaign.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemHeaderBinding

class ViewItemHolder(val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
}
