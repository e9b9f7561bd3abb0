package app.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemBinding

/**
 * Holder that only exposes its binding; callers bind fields directly.
 */
class ListItemViewHolder(val inflate: ListItemBinding) : RecyclerView.ViewHolder(inflate.root)
