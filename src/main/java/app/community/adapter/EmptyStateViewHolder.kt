/*
 * Plain holder for empty-state rows; EmptyStateAdapter looks up its child views by id at bind
 * time.
 */
package app.community.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyStateViewHolder(view: View) : RecyclerView.ViewHolder(view)
