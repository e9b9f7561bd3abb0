/*
 * Wraps an ItemInfoBinding so callers can reach its views and variables.
 */
package app.campaign.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemInfoBinding

class GenericBindingHolder(val binding: ItemInfoBinding) : RecyclerView.ViewHolder(binding.root)
