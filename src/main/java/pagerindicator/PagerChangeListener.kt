/*
 * Forwards ViewPager page selections to the indicator as single steps. Selecting a later page
 * calls showNext and an earlier one calls showPrevious, once per selection even if pages are
 * skipped. Reselecting the current page calls neither.
 */
package pagerindicator

import androidx.viewpager.widget.ViewPager
import com.luxeva.popxo.pagerindicator.PageIndicator

internal class PagerChangeListener(private val indicator: PageIndicator) : ViewPager.OnPageChangeListener {
    private var currentPage = 0
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        if (position != currentPage) {
            if (currentPage < position) {
                indicator.showNext()
            } else {
                indicator.showPrevious()
            }
        }

        currentPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
