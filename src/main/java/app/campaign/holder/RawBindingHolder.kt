/*
 * Wraps a PagedRecyclerBinding so callers can reach its views and variables.
 */
package app.campaign.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PagedRecyclerBinding

class RawBindingHolder(val binding: PagedRecyclerBinding) : RecyclerView.ViewHolder(binding.root) {
}
