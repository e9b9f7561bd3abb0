package app.poll.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHeaderBinding

/**
 * Holder that simply exposes the generated header binding for the adapter to fill.
 */
class BindingViewHolder(val binding: ItemHeaderBinding): RecyclerView.ViewHolder(binding.root)
