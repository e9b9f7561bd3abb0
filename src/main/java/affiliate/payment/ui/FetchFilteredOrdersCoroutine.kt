package affiliate.payment.ui

import com.telnonex.ui.telnonex2.affiliate.AffiliateOrdersHistoryFragment
import kotlinx.coroutines.delay

class FetchFilteredOrdersCoroutine(
    private val fragment: AffiliateOrdersHistoryFragment
) {

    suspend fun fetchFilteredOrders() {
        // Waits one second before scrolling the list back to the first position.
        delay(1000)
        fragment.dataBinding.recyclerView.scrollToPosition(0)
    }
}

/** Scrolls the orders back to the top once the new filter has loaded. */
suspend fun AffiliateOrdersHistoryFragment.fetchFilteredOrders() = FetchFilteredOrdersCoroutine(this).fetchFilteredOrders()
