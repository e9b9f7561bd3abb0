/*
 * Builds a text poll option in code by stacking three views in a FrameLayout: a horizontal
 * progress bar, the option text over it, and a percentage at the end. resetProgress gives the
 * unvoted state, and simpleResults or animateResults switch to the result state, either at once or
 * with the bar filling.
 */
package com.telnonex.customviews.telnonex2

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.poll.ui.PollGravityListener
import com.telnonex.R

/**
 * One option of a text poll: the option's text over a bar that fills with the option's share of
 * the votes once results are shown (the percentage at the end).
 */
class PollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    @JvmField
    val pollText = TextView(context)

    private val resultText = TextView(context)

    init {
        val height = (44 * resources.displayMetrics.density).toInt()
        val padding = (12 * resources.displayMetrics.density).toInt()
        // Max is 100, so a percent is set as the progress directly; 37 fills 37% of the bar.
        progressBar.max = 100
        progressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_bar_normal_states)
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, height))
        // A right padding of four times 12 dp (48 dp) keeps the text clear of the percentage drawn
        // at the end.
        pollText.setPadding(padding, 0, padding * 4, 0)
        pollText.setTextColor(ContextCompat.getColor(context, R.color.black_text))
        addView(pollText, LayoutParams(LayoutParams.MATCH_PARENT, height))
        resultText.setPadding(padding, 0, padding, 0)
        resultText.gravity = Gravity.CENTER_VERTICAL
        resultText.setTextColor(ContextCompat.getColor(context, R.color.black_text))
        addView(resultText, LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END))
        resetProgress()
    }

    fun setText(text: String) {
        pollText.text = text
    }

    /** Back to an unvoted option: empty bar, centred text, no percentage. */
    fun resetProgress() {
        progressBar.progress = 0
        pollText.gravity = Gravity.CENTER
        resultText.visibility = View.GONE
    }

    /** Shows the result at once. */
    fun simpleResults(votes: Int, percent: Int, totalVotes: Int) {
        // In the result state the text moves to the start, leaving room for the percentage.
        pollText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        progressBar.progress = percent
        showPercent(percent)
    }

    /** Shows the result, the bar filling up to it. */
    fun animateResults(votes: Int, percent: Int, totalVotes: Int) {
        showPercent(percent)
        // The bar animates from 0 up to percent over 500 ms, while the percentage shows at once.
        ObjectAnimator.ofInt(progressBar, "progress", 0, percent).apply {
            duration = 500L
            addListener(PollGravityListener(this@PollView))
            start()
        }
    }

    fun setProgressBackground(@DrawableRes drawable: Int) {
        // The progress is read before the drawable swap and set again after it, so the fill level
        // carries over to the new drawable.
        val progress = progressBar.progress
        progressBar.progressDrawable = ContextCompat.getDrawable(context, drawable)
        progressBar.progress = progress
    }

    private fun showPercent(percent: Int) {
        // For example, 37 shows as "37%".
        resultText.text = "$percent%"
        resultText.visibility = View.VISIBLE
    }
}
