/*
 * Waits one second on the calling coroutine, then jumps the fragment's order list to its first row
 * without animation; cancelling the coroutine during the wait skips the scroll.
 */
package affiliate.payment.ui

import com.telnonex.ui.telnonex2.affiliate.AffiliateOrdersHistoryFragment
import kotlinx.coroutines.delay

class ScrollOrdersToTopCoroutine(
    private val fragment: AffiliateOrdersHistoryFragment
) {

    suspend fun scrollOrdersToTop() {
        // Waits one second before scrolling the list back to the first position.
        delay(1000)
        fragment.dataBinding.recyclerView.scrollToPosition(0)
    }
}

/** Scrolls the orders back to the top once the new filter has loaded. */
suspend fun AffiliateOrdersHistoryFragment.scrollOrdersToTop() = ScrollOrdersToTopCoroutine(this).scrollOrdersToTop()
