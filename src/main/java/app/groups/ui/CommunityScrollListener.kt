/*
 * Scroll listener that pauses and mutes the fragment's video player once the playing item leaves
 * the visible range. It then clears the playing position and asks the fragment to rebind its video
 * players.
 */
package app.groups.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.R
import com.telnonex.community.groups.fragments.CommunityGroupsFragment

internal class CommunityScrollListener(
    private val fragment: CommunityGroupsFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = fragment.view?.findViewById<RecyclerView>(R.id.rvCommunity)?.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // stop the playing video once its item scrolls out of view
        if(fragment.playingPosition!= null && fragment.playingPosition in first..last){ } else{ fragment.player?.playWhenReady = false
          fragment.player?.volume = 0f
            fragment.playingPosition = null
          fragment.bindVideoPlayers() }
    }
}
