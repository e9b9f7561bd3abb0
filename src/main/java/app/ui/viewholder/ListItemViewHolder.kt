/*
 * RecyclerView holder that keeps its ListScreenBinding3 for the adapter to fill.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListScreenBinding3

class ListItemViewHolder(val binding: ListScreenBinding3) : RecyclerView.ViewHolder(binding.root)
