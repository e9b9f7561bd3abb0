/*
 * Shows campaign deliverable guidelines taken from intent extras. Each of the four text extras,
 * medium, brief, caption and hashtag, reveals its label, text view and divider only when present,
 * and its text is rendered from HTML with paragraph tags removed. An attachment list extra shows
 * square thumbnails sized from the screen width; tapping an image opens a preview dialog, and
 * tapping a video opens the player activity. The header badge acts as back, and onStart records
 * the guidelines screen view.
 */
package com.telnonex.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import app.home.BaseActivity
import app.campaign.adapter.AttachmentAdapter
import app.analytics2.AnalyticsHelper
import app.ui.binding.ContentBinding
import app.campaign.dialog.MediaPreviewDialog as ImageDialog
import app.listener.ObjectCallback
import api.model.Attachment

class GuidelinesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ContentBinding>(this, R.layout.activity_guidelines)
        binding.headerBinding.badgeImage.setOnClickListener { navigateBack() }
        binding.headerBinding.cardTitle.text = "Guidelines"
        if (intent.hasExtra("medium")) {
            binding.shareText.visibility = View.VISIBLE
            binding.moreText.visibility = View.VISIBLE
            binding.dividerFour.visibility = View.VISIBLE
            // Only the literal <p> and </p> tags are removed, so Html.fromHtml adds no paragraph
            // spacing while other tags still render; the same steps repeat for brief, caption and
            // hashtag.
            val medium = intent.getStringExtra("medium")?.replace("<p>", "")
                ?.replace("</p>", "")
            // FROM_HTML_MODE_LEGACY needs API 24 (N); older devices use the one-argument form.
            binding.moreText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(medium, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(medium)
            }
        }
        if (intent.hasExtra("brief")) {
            binding.authorText.visibility = View.VISIBLE
            binding.summaryText.visibility = View.VISIBLE
            binding.dividerView.visibility = View.VISIBLE
            val brief = intent.getStringExtra("brief")?.replace("<p>", "")?.replace("</p>", "")
            binding.summaryText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(brief, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(brief)
            }
        }
        if (intent.hasExtra("caption")) {
            binding.ratingText.visibility = View.VISIBLE
            binding.countText.visibility = View.VISIBLE
            binding.dividerTwo.visibility = View.VISIBLE
            val caption = intent.getStringExtra("caption")?.replace("<p>", "")?.replace("</p>", "")
            binding.countText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(caption, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(caption)
            }
        }
        if (intent.hasExtra("hashtag")) {
            binding.likesText.visibility = View.VISIBLE
            binding.repliesText.visibility = View.VISIBLE
            binding.dividerThree.visibility = View.VISIBLE
            val hashtag = intent.getStringExtra("hashtag")?.replace("<p>", "")
                ?.replace("</p>", "")
            binding.repliesText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(hashtag, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(hashtag)
            }
        }

        if (intent.hasExtra("attachment")) {
            binding.timeText.visibility = View.VISIBLE
            binding.commentList.visibility = View.VISIBLE
            // The extra is read untyped and used only if it is an ArrayList; its elements are cast
            // to Attachment without a check, so a wrong element type fails only when an item is
            // used.
            val list = intent.extras?.get("attachment")
            if (list is ArrayList<*>) {
                val metrics = DisplayMetrics()
                this.windowManager.defaultDisplay.getMetrics(metrics)
                val screenWidth = metrics.widthPixels
                // For example, a 1080 px screen at density 3 gives 1080 - 168 = 912 px, so each
                // square thumbnail is 912 / 3 = 304 px.
                val desiredWidth = screenWidth - (56f * resources.displayMetrics.density).toInt()
                val imageWidth = (desiredWidth / 3)
                val layoutParams = RecyclerView.LayoutParams(
                    imageWidth, imageWidth
                )
                // Adds a 4dp margin on every side, which is 12 px at density 3.
                layoutParams.setMargins(
                    (4f * resources.displayMetrics.density).toInt(),
                    (4f * resources.displayMetrics.density).toInt(),
                    (4f * resources.displayMetrics.density).toInt(),
                    (4f * resources.displayMetrics.density).toInt(),
                )
                binding.commentList.adapter = AttachmentAdapter(
                    list as ArrayList<Attachment>, layoutParams, object : ObjectCallback {
                        override fun accept(any: Any) {
                            // Types are matched by substring, with image checked before video, and
                            // any other type does nothing on click; an image needs a non-null
                            // mediaUrl or !! throws.
                            val attachment = any as Attachment
                            if (attachment.type?.contains("image") == true) {
                                ImageDialog(this@GuidelinesActivity, attachment.mediaUrl!!).show()
                            } else if (attachment.type?.contains("video") == true) {
                                startActivity(
                                    Intent(
                                        this@GuidelinesActivity,
                                        VideoPlayerActivity::class.java
                                    )
                                        .putExtra("url", attachment.mediaUrl)
                                )
                            }
                        }
                    }
                )
            }
        }
    }

    private fun navigateBack() {
        onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.CAMPAIGN_DELIVERABLE_GUIDELINES)
    }
}
