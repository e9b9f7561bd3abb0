/*
 * Shows a video post in a feed list. On a play or post click, an item with an MP4 plays inline:
 * the player view replaces the preview image and play button. Any other item opens the full-screen
 * player activity with the joined video URLs instead. Each inline pick is reported to the listener
 * with the item's position.
 */
package app.poll.adapter

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.telnonex.R
import com.telnonex.ui.VideoPlayerActivity
import app.campaign.adapter.CampaignActionListener
import app.creditpoints.request.PostData
import app.home.ViewIds
import app.ui.binding.FeedItemBaseBinding
import com.google.android.exoplayer2.SimpleExoPlayer

class VideoPostViewHolder(val binding: FeedItemBaseBinding) :
    RecyclerView.ViewHolder(binding.root), Player.EventListener {

    var player: CampaignActionListener? = null

    lateinit var playerView: PlayerView

    init {
        // The lookup is non-null asserted, so the layout must contain iv_post_video or
        // construction throws.
        playerView = itemView.findViewById<PlayerView>(R.id.iv_post_video)!!
    }

    fun playVideo(uri: Uri, videoPlayer: SimpleExoPlayer) {
        // Reports the URI and the current adapter position to the listener, if one is set, before
        // the views switch.
        player?.onVideoPicked(uri, adapterPosition)
        playerView.visibility = View.VISIBLE
        itemView.findViewById<ImageView>(ViewIds.iv_postimage)!!.visibility = View.GONE
        itemView.findViewById<ImageView>(ViewIds.playButton)!!.visibility = View.GONE
        // Attaches the given player to this item's view so that playback renders here.
        playerView.player = videoPlayer
    }

    // Plays inline when an MP4 is available, otherwise opens the full-screen player.
    fun onPlayClick(postData: PostData, uri: Uri, player: SimpleExoPlayer, view: View) {
        if (postData.hasMp4Video)
            playVideo(uri, player)
        else {
            // Passes an empty string when there are no joined URLs.
            itemView.context?.startActivity(
                VideoPlayerActivity.createIntent(itemView.context, postData.videoUrlsJoined ?:"")
            )
        }

    }

    /**
     * Same branching as onPlayClick, for clicks on the post itself.
     */
    fun onPostClick(
        postData: PostData,
        uri: Uri,
        player: SimpleExoPlayer,
        view: View
    ) {
        if (postData.hasMp4Video)
            playVideo(uri, player)
        else {
            itemView.context?.startActivity(
                VideoPlayerActivity.createIntent(itemView.context, postData.videoUrlsJoined ?:"")
            )
        }
    }
}
