/*
 * Fallback holder: create makes a bare View from the parent's context, with no layout or binding
 * to fill.
 */
package app.community.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** An empty row, for a view type that an adapter does not know. */
class DefaultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): DefaultViewHolder = DefaultViewHolder(View(parent.context))
    }
}
