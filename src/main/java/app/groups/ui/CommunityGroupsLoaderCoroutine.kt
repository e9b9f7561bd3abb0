/*
 * Mirrors the community adapter's paging load states in the fragment's views. The progress bar is
 * visible only while the refresh load is in progress, and once it is not, the pull-to-refresh
 * spinner is stopped as well.
 */
package app.groups.ui

import android.view.View
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telnonex.R
import com.telnonex.community.groups.fragments.CommunityGroupsFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CommunityGroupsFragment.communityGroupsLoaderCoroutine() {
    val fragment = this
    // collectLatest drops handling of an older state when a newer one arrives, and it suspends for
    // as long as the flow is collected.
    fragment.communityAdapter.loadStateFlow.collectLatest { loadState ->
        val isLoading = loadState.refresh is LoadState.Loading
        fragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
            if (isLoading) View.VISIBLE else View.GONE

        if (!isLoading) {
            fragment.view?.findViewById<SwipeRefreshLayout>(R.id.srlView)?.isRefreshing = false
            fragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        }
    }
}
