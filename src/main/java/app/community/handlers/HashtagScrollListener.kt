/*
 * Stops inline video in the hashtag feed once its item scrolls away. On each scroll it reads the
 * visible position range from the feed list's linear layout manager. If the playing index is
 * outside that range, or nothing is marked as playing, it halts the player, clears playingIndex
 * and shows the thumbnails again.
 */
package app.community.handlers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import com.telnonex.community.fragments.HashtagPostsFragment

class HashtagScrollListener(
    private val fragment: HashtagPostsFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val linearLayoutManager =
            fragment.view?.findViewById<RecyclerView>(ViewIds.rvCommunity)?.layoutManager
                    as LinearLayoutManager

        val firstVisibleItemPosition =
            linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
        if (fragment.playingIndex != null) {
            // For example, with items 3 to 6 visible, a playing index of 2 or 7 stops playback,
            // while 4 lets it continue.
            if (fragment.playingIndex !in firstVisibleItemPosition..lastVisibleItemPosition) {
                fragment.player?.playWhenReady = false
                fragment.player?.stop(true)
                fragment.playingIndex = null
                fragment.showThumbnails()
            }
        } else {
            fragment.player?.playWhenReady = false
            fragment.player?.stop(true)
            fragment.playingIndex = null
            fragment.showThumbnails()
        }
    }
}
