/*
 * Builds the layout in code rather than from XML: one ImageView becomes the content, then the
 * window is widened to full screen before Glide loads url into it.
 */
package app.campaign.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Full-screen preview of one submitted media item, loaded from its URL; tapping it closes the
 * preview.
 */
class MediaPreviewDialog(context: Context, private val url: String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(context)
        // FIT_CENTER scales the whole image into view while keeping its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        setContentView(imageView)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.setOnClickListener { dismiss() }
        Glide.with(context).load(url).into(imageView)
    }
}
