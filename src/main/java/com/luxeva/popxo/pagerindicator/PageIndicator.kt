/*
 * Draws page dots as circles, keeping one size code per dot in a DotLayout. select rewrites every
 * code from the selected page and a sliding four-dot window, then sets a scroll offset that onDraw
 * subtracts so hidden leading dots take no room. onMeasure sizes the view to the shown dots only.
 * Setting count swaps in a new DotLayout and resets the window.
 */
package com.luxeva.popxo.pagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import pagerindicator.DotLayout
import pagerindicator.PagerChangeListener
import pagerindicator.RecyclerPageListener
import pagerindicator.SavedState

/**
 * A row of page dots. The selected dot is drawn full size in the selected colour; with more than
 * five pages only a window of four dots is full size and the dots past it shrink (codes in
 * [DotLayout]: 6 selected, 5 full, 4 medium, 2 small, 0 hidden).
 */
class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 8 dp and 4 dp truncated to whole pixels, for example 16 px and 8 px at density 2.
     */
    private val dotSize = (8 * resources.displayMetrics.density).toInt()
    private val dotSpacing = (4 * resources.displayMetrics.density).toInt()
    /**
     * Integer division: a 16 px dot gives MEDIUM 10 px and SMALL 5 px; code 0 has no entry.
     */
    private val dotSizes: Map<Byte, Int> = mapOf(
        SELECTED to dotSize, FULL to dotSize, MEDIUM to dotSize * 2 / 3, SMALL to dotSize / 3
    )
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val dotListener = object : DotLayout.Listener {
        override fun onDotChanged(position: Int) {
            invalidate()
        }
    }
    private var dotLayout = DotLayout(0, dotSize, dotSpacing, dotSize + dotSpacing, dotSizes, dotListener)
    /**
     * The first index of the full-size window; select moves it so the selected page stays inside.
     */
    private var windowStart = 0

    /** Number of pages; setting it starts again at the first page. */
    var count: Int
        get() = dotLayout.dots.size
        set(value) {
            // The old codes and selected page are dropped; select is not called, so the new dots
            // keep whatever DotLayout starts with.
            dotLayout = DotLayout(value, dotSize, dotSpacing, dotSize + dotSpacing, dotSizes, dotListener)
            windowStart = 0
            requestLayout()
            invalidate()
        }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(RecyclerPageListener(this))
    }

    fun attachToPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(PagerChangeListener(this))
    }

    fun showNext() {
        if (dotLayout.selectedPage < count - 1) select(dotLayout.selectedPage + 1)
    }

    fun showPrevious() {
        if (dotLayout.selectedPage > 0) select(dotLayout.selectedPage - 1)
    }

    private fun select(page: Int) {
        dotLayout.selectedPage = page
        // The window moves only as far as needed: from windowStart 0, selecting page 4 gives
        // windowStart 1.
        if (page < windowStart) windowStart = page
        if (page > windowStart + WINDOW - 1) windowStart = page - WINDOW + 1
        val dots = dotLayout.dots
        for (i in dots.indices) {
            // Order matters: the selected dot wins first, and with five or fewer pages all the
            // others are full.
            dots[i] = when {
                i == page -> SELECTED
                count <= 5 -> FULL
                i in windowStart until windowStart + WINDOW -> FULL
                // Example, count 10 and page 8: windowStart 5, full 5 to 7, medium 4 and 9, small
                // 3, hidden 0 to 2, so the scroll is three dot spans.
                i == windowStart - 1 || i == windowStart + WINDOW -> MEDIUM
                i == windowStart - 2 || i == windowStart + WINDOW + 1 -> SMALL
                else -> 0
            }
        }
        // Hidden dots before the first shown one take no room.
        dotLayout.scrollAmount = (dots.indexOfFirst { it > 0 }.coerceAtLeast(0)) * dotLayout.dotSpan
        dotListener.onDotChanged(page)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Shown dots form one unbroken run, so their count times dotSpan, less one spacing, covers
        // them: 8 shown at a 24 px span and 8 px spacing give 184 px.
        val shown = dotLayout.dots.count { it > 0 }
        val width = if (shown == 0) 0 else shown * dotLayout.dotSpan - dotSpacing
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dotSize + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = paddingTop + dotSize / 2f
        dotLayout.dots.forEachIndexed { i, code ->
            val size = dotLayout.dotSizeOf(code)
            if (size > 0) {
                // Each dot is centred in a dotSize-wide cell, so MEDIUM and SMALL dots stay in
                // line with full ones.
                val centerX = paddingLeft + i * dotLayout.dotSpan - dotLayout.scrollAmount + dotSize / 2f
                canvas.drawCircle(centerX, centerY, size / 2f, if (code == SELECTED) selectedPaint else dotPaint)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = SavedState(super.onSaveInstanceState()!!)
        state.selectedPage = dotLayout.selectedPage
        state.dotCount = count
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        count = state.dotCount
        // count goes first because it resets the layout; a saved page outside 0 until count is
        // ignored.
        if (state.selectedPage in 0 until count) select(state.selectedPage)
    }

    private companion object {
        const val WINDOW = 4
        const val SELECTED: Byte = 6
        const val FULL: Byte = 5
        const val MEDIUM: Byte = 4
        const val SMALL: Byte = 2
    }
}
