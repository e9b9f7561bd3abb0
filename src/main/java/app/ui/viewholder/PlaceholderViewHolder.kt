/*
 * RecyclerView holder around a given view that adds no behavior.
 */
package app.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
