/*
 * Collects the paging adapter's load states and mirrors them on the orders history screen. The
 * progress bar follows the refresh state, and when appending is idle either the list or an
 * empty-state panel is shown. collectLatest suspends for as long as the flow emits, so the
 * caller's coroutine scope decides when collection stops. The empty-state wording depends on
 * whether the fragment has a from or to date filter set.
 */
package affiliate.payment.ui

import android.view.View
import com.telnonex.R
import com.telnonex.ui.telnonex2.affiliate.AffiliateOrdersHistoryFragment
import androidx.lifecycle.LifecycleOwner
import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest

class SetupLoadingListenersCoroutine(
    private val fragment: AffiliateOrdersHistoryFragment
) {

    suspend fun setupLoadingListeners() {
        // The adapter comes from the fragment's companion getAdapter, which is called again below
        // for the item count.
        AffiliateOrdersHistoryFragment
            .getAdapter(fragment = fragment)
            .loadStateFlow
            .collectLatest { loadStates ->
                // Show/hide progress bar based on load state
                fragment.dataBinding.progressBar.visibility =
                    if (loadStates.refresh is LoadState.Loading) View.VISIBLE else View.GONE

                // Handle empty state
                if (loadStates.append is LoadState.NotLoading) {
                    // The list counts as empty only when the adapter reports exactly one item;
                    // every other count hides the empty panel and shows the list.
                    if (AffiliateOrdersHistoryFragment.getAdapter(fragment = fragment).itemCount == 1) {
                        fragment.dataBinding.emptyState.visibility = View.VISIBLE
                        fragment.dataBinding.recyclerView.visibility = View.GONE

                        // Update empty state message based on filters
                        if (fragment.fromDate != null || fragment.toDate != null) {
                            fragment.dataBinding.emptyTitleText.text =
                                fragment.getString(R.string.no_records_found_affiliate_title)
                            fragment.dataBinding.emptySubtitleText.text =
                                fragment.getString(R.string.no_records_found_affiliate_subtitle)
                        } else {
                            fragment.dataBinding.emptyTitleText.text =
                                fragment.getString(R.string.no_orders_history_found)
                            fragment.dataBinding.emptySubtitleText.text =
                                fragment.getString(R.string.no_order_history_found_subtitle)
                        }
                    } else {
                        fragment.dataBinding.emptyState.visibility = View.GONE
                        fragment.dataBinding.recyclerView.visibility = View.VISIBLE
                    }
                }
            }
    }
}

/** Follows the list's load states (progress bar, empty state) in the caller's scope; owner is the view's, as the fragment hands it. */
suspend fun AffiliateOrdersHistoryFragment.setupLoadingListeners(owner: LifecycleOwner) =
    SetupLoadingListenersCoroutine(this).setupLoadingListeners()
