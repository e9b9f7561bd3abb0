/*
 * Binds a media post so that tapping the root or the play button opens VideoPlayerActivity with
 * the video URL passed in the "url" extra.
 */
package app.ui.viewholder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.offers.ui.TaggedProductsAdapter
import app.ui.binding.MediaPostBinding
import com.telnonex.ui.VideoPlayerActivity

class VideoViewHolder(val binding: MediaPostBinding) : RecyclerView.ViewHolder(binding.root) {
    val player = lazy { TaggedProductsAdapter() }

    fun bind(videoUrl: String) {
        binding.root.setOnClickListener {
            // Both companion handlers ignore the clicked view and simply call playVideo on this
            // holder.
            onPosterClick(this, videoUrl, it)
        }
        binding.playButton.setOnClickListener {
            onPlayClick(this, videoUrl, it)
        }
    }

    fun playVideo(item: String) {
        binding.run {
            // The activity is started from the binding root's context, so it uses whatever context
            // the holder's views were inflated with.
            root.context.startActivity(Intent(root.context, VideoPlayerActivity::class.java).putExtra("url", item))
        }
    }

    companion object {

        fun onPosterClick(holder: VideoViewHolder, videoUrl: String, view: View) {
            holder.playVideo(videoUrl)
        }

        fun onPlayClick(holder: VideoViewHolder, videoUrl: String, view: View) {
            holder.playVideo(videoUrl)
        }
    }
}
