/*
 * Stops video playback once the selected video's row scrolls out of the community list's visible
 * window. On each scroll event it re-reads the list's layout manager from the fragment's view and
 * builds the first-to-last visible range. When the fragment's selected position is outside that
 * range, it halts the fragment's player, clears the selection and shows thumbnails again.
 */
package app.community

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds

class CommunityScrollListener(
    private val fragment: CommunityFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int): Unit {
        // This shadows the list passed in with a fresh lookup, and it throws if the fragment has
        // no view.
        val recyclerView: RecyclerView = (fragment.view?.findViewById<RecyclerView>(ViewIds.rvCommunity))!!
        val linearLayoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
            ?: throw NullPointerException("null cannot be cast to non-null type androidx.recyclerview.widget.LinearLayoutManager")
        val first: Int = linearLayoutManager.findFirstVisibleItemPosition()
        val last: Int = linearLayoutManager.findLastVisibleItemPosition()
        val range: kotlin.ranges.IntRange = IntRange(first, last)
        // Stop the player once the playing item has scrolled out of view
        if (!(fragment.selectedVideoPosition != null && range.contains(fragment.selectedVideoPosition!!))) {
            fragment.exoPlayer?.playWhenReady = false
            fragment.exoPlayer?.stop(true)
            fragment.selectedVideoPosition = null
            fragment.showVideoThumbnails()
        }
    }
}
