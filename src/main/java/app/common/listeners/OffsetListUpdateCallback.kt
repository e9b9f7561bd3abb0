/*
 * Forwards DiffUtil list-change events to a RecyclerView adapter after shifting every position by
 * a fixed offset. This lets a diffed list sit below rows that the diff does not know about.
 */
package app.common.listeners

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * With positionOffset 1, an insert at list index 0 notifies adapter position 1. Counts and
 * payloads pass through unchanged.
 */
class OffsetListUpdateCallback(
    private val adapter: RecyclerView.Adapter<*>,
    private val positionOffset: Int
) : ListUpdateCallback {


    override fun onInserted(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position + positionOffset, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.notifyItemRangeRemoved(position + positionOffset, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(
            fromPosition + positionOffset, toPosition + positionOffset
        )
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position + positionOffset, count, payload)
    }

}
