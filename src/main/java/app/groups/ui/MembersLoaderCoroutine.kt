/*
 * Shows the members list's progress bar while its adapter's refresh load is in progress and hides
 * it otherwise. It collects the adapter's load-state flow with collectLatest for as long as the
 * calling coroutine runs.
 */
package app.groups.ui

import android.view.View
import android.widget.ProgressBar
import androidx.paging.LoadState
import com.telnonex.R
import com.telnonex.community.groups.fragments.MembersListingFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MembersListingFragment.membersLoaderCoroutine() {
    val fragment = this
    MembersListingFragment.getMembersAdapterOf(fragment).loadStateFlow.collectLatest { loadState ->
        val isLoading = loadState.refresh is LoadState.Loading
        fragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
            if (isLoading) View.VISIBLE else View.GONE

        if (!isLoading) {
            fragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        }
    }
}
