/*
 * Draws one dot per adapter item and repaints the dots from the first visible position on every
 * scroll event. Auto-scroll is a runnable on this view's queue that reposts itself; only
 * setAutoScroll starts it, and it stops when the flag is off, when there are fewer than two items,
 * or when the view is detached.
 */
package com.telnonex.widgets.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of dots, one per page of a horizontal RecyclerView, with the current page's dot filled.
 * With auto-scroll on, the list moves to the next page (wrapping to the first) every
 * scrollDuration milliseconds.
 */
class Indicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var scrollDuration: Int = 3000
    private var recyclerView: RecyclerView? = null
    private var autoScroll = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            select(currentPage(recyclerView))
        }
    }

    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val rv = recyclerView ?: return
            val count = rv.adapter?.itemCount ?: 0
            if (!autoScroll || count < 2) return
            // With four items on page 3, (3 + 1) % 4 scrolls back to page 0.
            rv.smoothScrollToPosition((currentPage(rv) + 1) % count)
            postDelayed(this, scrollDuration.toLong())
        }
    }

    init {
        orientation = HORIZONTAL
    }

    /**
     * Draws one dot per item of the list's adapter and follows its scrolling.
     */
    fun attachToRecyclerView(recyclerView: RecyclerView, autoScroll: Boolean) {
        // Drops the listener from any earlier list so that list no longer repaints these dots.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        this.autoScroll = autoScroll
        // Clears old dots so reattaching doesn't add a second row; the dot count stays fixed until
        // the next attach.
        removeAllViews()
        // Six dp in pixels: at density 2.0 a dot is 12 px, with 6 px margins on each side.
        val size = (6 * resources.displayMetrics.density).toInt()
        repeat(recyclerView.adapter?.itemCount ?: 0) {
            addView(View(context).apply {
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            })
        }
        recyclerView.addOnScrollListener(scrollListener)
        select(currentPage(recyclerView))
    }

    /**
     * Starts (with the list to move) or stops the timed move to the next page.
     */
    fun setAutoScroll(enabled: Boolean, recyclerView: RecyclerView? = null) {
        autoScroll = enabled
        recyclerView?.let { this.recyclerView = it }
        // Removing first keeps at most one pending run, so repeated calls don't speed up the loop.
        removeCallbacks(autoScrollRunnable)
        if (enabled) postDelayed(autoScrollRunnable, scrollDuration.toLong())
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoScrollRunnable)
        super.onDetachedFromWindow()
    }

    private fun currentPage(recyclerView: RecyclerView): Int =
        (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?.coerceAtLeast(0) ?: 0

    private fun select(page: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i).background as? GradientDrawable)?.setColor(if (i == page) Color.DKGRAY else Color.LTGRAY)
        }
    }
}
