/*
 * Builds a poll option tile in code: an image with a centred percentage badge. The frame is the
 * view's own background, showing through the padding around the image. The two drawable properties
 * swap the frame and badge backgrounds, and progressText reads or writes the badge text.
 */
package com.telnonex.customviews.telnonex2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telnonex.R

/**
 * One option of an image poll: the image in a border that marks the voter's choice, with the
 * option's share of the votes in a badge once results are shown.
 */
class ImagePollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val pollImageView = ImageView(context)

    val progressTextView = TextView(context)

    /**
     * Reads and writes the badge TextView directly; there is no separately stored value.
     */
    var progressText: String
        get() = progressTextView.text.toString()
        set(value) {
            progressTextView.text = value
        }

    /** Drawable of the border around the image. */
    var pollBackGround: Int = R.drawable.imagepoll_border_appbg
        set(value) {
            field = value
            background = ContextCompat.getDrawable(context, value)
        }

    /** Drawable behind the percentage. */
    var progressTextBg: Int = R.drawable.oval_gray_background
        set(value) {
            field = value
            progressTextView.background = ContextCompat.getDrawable(context, value)
        }

    init {
        val density = resources.displayMetrics.density
        // The 3 dp padding is the visible width of the frame, for example 6 px at density 2.
        val border = (3 * density).toInt()
        setPadding(border, border, border, border)
        pollImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        pollImageView.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bg))
        // The image is a fixed 160 dp tall and fills the width.
        addView(pollImageView, LayoutParams(LayoutParams.MATCH_PARENT, (160 * density).toInt()))
        val badge = (48 * density).toInt()
        progressTextView.gravity = Gravity.CENTER
        progressTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
        addView(progressTextView, LayoutParams(badge, badge, Gravity.CENTER))
        // Assigning the properties runs their setters, which apply the drawables; the initial
        // values alone would not.
        pollBackGround = R.drawable.imagepoll_border_appbg
        progressTextBg = R.drawable.oval_gray_background
    }
}
