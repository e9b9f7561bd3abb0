/*
 * Collects the groups adapter's load-state flow and shows the progress bar only while the refresh
 * state is Loading, hiding it for every other state.
 */
package app.groups.ui

import android.view.View
import android.widget.ProgressBar
import androidx.paging.LoadState
import app.home.ViewIds
import com.telnonex.community.groups.fragments.DiscoverGroupsFragment
import kotlinx.coroutines.flow.collectLatest

class DiscoverGroupsObserveCoroutine(
    private val fragment: DiscoverGroupsFragment
) {
    /**
     * Suspends for as long as the flow keeps emitting, so callers launch it in a coroutine.
     * collectLatest cancels handling of a state when a newer one arrives.
     */
    suspend fun invoke() {
        fragment.groupsAdapter.loadStateFlow.collectLatest { loadStates ->
            fragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility =
                if (loadStates.refresh is LoadState.Loading) View.VISIBLE
                else View.GONE
            if (loadStates.refresh !is LoadState.Loading) {
                fragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility = View.GONE
            }
        }
    }
}
