/*
 * Opens VideoPlayerActivity for a URL in portrait, passing "url" and "isLandscape" as extras; both
 * click handlers send a media item's URL down this same path.
 */
package app.campaign.holder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.ui.VideoPlayerActivity
import app.ui.binding.VideoPlayerBindingBase
import app.deliverable.model.MediaUrlItem

class VideoHolder(val binding: VideoPlayerBindingBase) : RecyclerView.ViewHolder(binding.root) {
    fun playVideo(url: String) {
        val activity = binding.root.context
        activity.startActivity(
            Intent(binding.root.context, VideoPlayerActivity::class.java).apply {
                this.putExtra("url", url)
                this.putExtra("isLandscape", false)
            }
        )
    }

    companion object {

        fun onVideoClick(holder: VideoHolder, item: MediaUrlItem, view: View) {
            // A null mediaUrl becomes an empty string, so the player still starts, with no address
            // to play.
            holder.playVideo(item.mediaUrl ?: "")
        }

        fun onPreviewClick(holder: VideoHolder, item: MediaUrlItem, view: View) {
            holder.playVideo(item.mediaUrl ?: "")
        }
    }
}
