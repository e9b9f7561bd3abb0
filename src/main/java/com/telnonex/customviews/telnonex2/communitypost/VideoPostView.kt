/*
 * Shows a post's video with a remove action, and holds a player field that callers set. A click
 * from the view with id imgvw_remove_video releases and drops that player, then notifies the
 * interactor, which is lateinit and must be set first. When registered as a player listener, the
 * view adjusts the player view's controls as the playing state changes.
 */
package com.telnonex.customviews.telnonex2.communitypost

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.VideoPostBinding2
import com.telnonex.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

class VideoPostView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0), View.OnClickListener, Player.EventListener {
    private val binding = VideoPostBinding2.inflate(LayoutInflater.from(context), this, true)

    private lateinit var viewInteractor: VideoPostViewInteractor
    var player: SimpleExoPlayer? = null

    init {
        binding.imageView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.imgvw_remove_video -> {
                if (player != null) {
                    player?.release()
                    // Clearing the field after release stops a later remove click from releasing
                    // the same instance again.
                    player = null
                }
                viewInteractor.onVideoRemoved()
            }
        }
    }

    override fun onIsPlayingChanged(showingOverlays: Boolean) {
        // true hides the controls immediately, while false only stops a touch from hiding them.
        if (showingOverlays) {
            binding.playerView.hideController()
        } else {
            binding.playerView.setControllerHideOnTouch(false)
        }
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun setViewInteractor(videoPostViewInteractor: VideoPostViewInteractor) {
        viewInteractor = videoPostViewInteractor
    }

    interface VideoPostViewInteractor {
        fun onVideoRemoved()
    }
}
