/*
 * Supplies a fixed number of separator rows, one by default, that carry no data, so binding only
 * casts the holder and creation only inflates the separator layout.
 */
package app.community.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SeparatorAdapter(private val itemCount: Int = 1) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = itemCount

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SeparatorViewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SeparatorViewHolder.create(parent)
    }
}
