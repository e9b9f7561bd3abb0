/*
 * Turns horizontal RecyclerView scrolling into indicator steps. It adds up dx and divides by the
 * first child's width to get the current page, and calls showNext or showPrevious once each time
 * that page changes.
 */
package pagerindicator

import androidx.recyclerview.widget.RecyclerView
import com.luxeva.popxo.pagerindicator.PageIndicator

internal class RecyclerPageListener(private val indicator: PageIndicator) : RecyclerView.OnScrollListener() {
    private var totalScrollX = 0
    private var currentPage = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        totalScrollX += dx

        recyclerView.getChildAt(0)?.let {
            val itemWidth = it.width
            // This rounds to the nearest page. With 300-pixel items, 450 pixels scrolled gives
            // floor(600/300) = 2, while 449 gives floor(599/300) = 1.
            val calc = kotlin.math.floor((totalScrollX.toFloat() + itemWidth / 2F) / itemWidth).toInt()
            if (currentPage != calc) {
                if (currentPage < calc) {
                    indicator.showNext()
                } else {
                    indicator.showPrevious()
                }
            }

            currentPage = calc
        }
    }
}
