/*
 * Defines a constraint-layout block for entering a YouTube link in a community post. It inflates
 * its own layout, listens for clicks, and forwards add, play and clear actions to an interactor
 * set through setViewInteractor. Add and play read the link fresh from the text field, so
 * setVideoUrl only needs to fill that field.
 */
package com.telnonex.customviews.telnonex2.communitypost

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CommunityYoutubeBindingBase
import com.telnonex.R
import com.google.android.exoplayer2.Player

class YoutubeVideoPostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0, 0), Player.EventListener, View.OnClickListener {

    /**
     * These are the callbacks for the host; this view only ever calls onVideoCleared with true.
     */
    interface YoutuebVideoPostViewInteractor {
        fun onAddClicked(videoLink: String)
        fun onVideoCleared(clearEverything: Boolean)
        fun onPlayClicked(videoLink: String)
    }

    /**
     * Passing true attaches the inflated layout straight to this view, so no addView call is
     * needed.
     */
    private val binding = CommunityYoutubeBindingBase.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private var youtuebVideoPostViewInteractor: YoutuebVideoPostViewInteractor? = null
    private var videoUrl = ""
    private var videoId = ""
    private var caption = ""

    init {
        binding.imageView2.setOnClickListener(this)
        binding.helperTitle.setOnClickListener(this)
        binding.imageView3.setOnClickListener(this)
    }

    /**
     * Copies the current field text into videoUrl before returning it, so the stored value follows
     * what the user typed.
     */
    fun getVideoUrl(): String {
        videoUrl = binding.urlInput.text.toString()
        return videoUrl
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_youtube_add_button -> youtuebVideoPostViewInteractor?.onAddClicked(getVideoUrl())
            // Clearing is skipped entirely while no interactor is set; otherwise it hides the URL
            // group, empties the field, helper text and stored id, then reports the clear.
            R.id.iv_youtube_thumbnail_cross -> {
                if (youtuebVideoPostViewInteractor != null) {
                    binding.urlGroup.visibility = View.GONE
                    videoUrl = ""
                    binding.urlInput.setText(videoUrl)
                    caption = ""
                    binding.helperText.text = caption
                    videoId = ""
                    youtuebVideoPostViewInteractor?.onVideoCleared(true)
                }
            }
            R.id.playButton -> {
                youtuebVideoPostViewInteractor?.onPlayClicked(getVideoUrl())
            }
        }
    }

    fun setUrlEnable(canOpen: Boolean) {
        binding.urlInput.isEnabled = canOpen
    }

    /**
     * Re-enables the field before filling it, undoing any earlier setUrlEnable(false).
     */
    fun setVideoUrl(youtubeVideoUrl: String) {
        videoUrl = youtubeVideoUrl
        setUrlEnable(true)
        binding.urlInput.setText(videoUrl)

    }

    fun setViewInteractor(youtuebVideoPostViewInteractor: YoutuebVideoPostViewInteractor) {
        this.youtuebVideoPostViewInteractor = youtuebVideoPostViewInteractor
    }

}
