/*
 * Stops video playback in the group details feed when scrolling moves the playing item out of
 * view, then asks the fragment to play what is visible.
 */
package app.groups.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import com.telnonex.community.groups.fragments.GroupDetailsFragment

class GroupDetailsScrollListener(
    private val fragment: GroupDetailsFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        with(fragment) {
            // rvCommunity must exist and use a LinearLayoutManager; otherwise the !! or the cast
            // throws.
            val visibleItemIndices =
                 view?.findViewById<RecyclerView>(ViewIds.rvCommunity)!!.layoutManager as LinearLayoutManager
            val visibleItems = IntRange(
                visibleItemIndices.findFirstVisibleItemPosition(),
                visibleItemIndices.findLastVisibleItemPosition()
            )
            // Stop the player once the playing item leaves the visible range
            if (playingPosition !in visibleItems) {
                // A null playingPosition is never in the range, so with nothing playing every
                // scroll event still stops the player and calls playVisibleVideos.
                player?.playWhenReady = false
                player?.stop(true)
                // Clearing the position before playVisibleVideos runs leaves the fragment with no
                // playing item while it picks the next one.
                playingPosition = null
                playVisibleVideos()
            }
        }
    }

}
