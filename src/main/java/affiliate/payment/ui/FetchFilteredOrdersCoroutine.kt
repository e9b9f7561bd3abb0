package affiliate.payment.ui

import com.telnonex.ui.telnonex2.affiliate.AffiliateOrdersHistoryFragment
import kotlinx.coroutines.delay

class FetchFilteredOrdersCoroutine(
    private val fragment: AffiliateOrdersHistoryFragment
) {

    suspend fun fetchFilteredOrders() {
        // Waits one second before scrolling the list back to the first position.
        delay(1000)
        fragment.dataBinding.recyclerView.p0(0)
    }
}
