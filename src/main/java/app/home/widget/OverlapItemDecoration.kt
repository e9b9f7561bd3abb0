/*
 * Decoration that offsets items horizontally only; every other side of each item stays at 0.
 */
package app.home.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pulls every row of a horizontal list but the first by [overlap] pixels (negative: onto the one
 * before it), so the member avatars of a group stack over each other.
 */
class OverlapItemDecoration(private val overlap: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 and NO_POSITION (-1, a view being removed) get 0; with overlap -12, row 3
        // shifts 12 pixels left.
        outRect.set(if (position > 0) overlap else 0, 0, 0, 0)
    }
}
