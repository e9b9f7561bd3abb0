package affiliate.payment.ui

import android.view.View
import com.telnonex.R
import com.telnonex.ui.telnonex2.affiliate.AffiliateOrdersHistoryFragment
import g.w.m0
import kotlinx.coroutines.flow.collectLatest

class SetupLoadingListenersCoroutine(
    private val fragment: AffiliateOrdersHistoryFragment
) {

    /**
     * This never returns while the flow is active. collectLatest cancels the handling of an older
     * state once a newer one arrives.
     */
    suspend fun setupLoadingListeners() {
        AffiliateOrdersHistoryFragment
            .getAdapter(fragment = fragment)
            .loadStateFlow
            .collectLatest { loadStates ->
                // Show/hide progress bar based on load state
                fragment.dataBinding.progressBar.visibility =
                    if (loadStates.a is m0.b) View.VISIBLE else View.GONE

                // Handle empty state
                if (loadStates.c is m0.c) {
                    // An item count of exactly 1 is treated as empty, so any larger count shows
                    // the list.
                    if (AffiliateOrdersHistoryFragment.getAdapter(fragment = fragment).itemCount == 1) {
                        fragment.dataBinding.emptyState.visibility = View.VISIBLE
                        fragment.dataBinding.recyclerView.visibility = View.GONE

                        // Update empty state message based on filters
                        if (fragment.fromDate != null || fragment.toDate != null) {
                            fragment.dataBinding.emptyTitle.text =
                                fragment.getString(R.string.no_records_found_affiliate_title)
                            fragment.dataBinding.emptySubtitle.text =
                                fragment.getString(R.string.no_records_found_affiliate_subtitle)
                        } else {
                            fragment.dataBinding.emptyTitle.text =
                                fragment.getString(R.string.no_orders_history_found)
                            fragment.dataBinding.emptySubtitle.text =
                                fragment.getString(R.string.no_order_history_found_subtitle)
                        }
                    } else {
                        // This runs only when the state checked above matches. Other states leave
                        // the earlier visibility unchanged.
                        fragment.dataBinding.emptyState.visibility = View.GONE
                        fragment.dataBinding.recyclerView.visibility = View.VISIBLE
                    }
                }
            }
    }
}
