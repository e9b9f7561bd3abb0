/*
 * Wraps an ItemHeaderBinding2 so a RecyclerView row keeps its generated binding with its root
 * view.
 */
package app.poll.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemHeaderBinding2

class BindingViewHolder(val binding: ItemHeaderBinding2): RecyclerView.ViewHolder(binding.root)
