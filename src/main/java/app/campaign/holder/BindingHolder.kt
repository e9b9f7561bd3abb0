/*
 * Holds a DateBaseBinding for callers to fill; it has no logic of its own.
 */
package app.campaign.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DateBaseBinding

class BindingHolder(val binding: DateBaseBinding) : RecyclerView.ViewHolder(binding.root) {
}
