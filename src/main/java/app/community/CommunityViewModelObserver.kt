/*
 * Mirrors the adapter's paging load state onto the fragment's progress bar and swipe-refresh
 * spinner. observe suspends while it collects the adapter's flow, so it returns only when that
 * collection ends.
 */
package app.community

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.ProgressBar
import app.home.ViewIds
import kotlinx.coroutines.flow.collect

class CommunityViewModelObserver(private val fragment: CommunityFragment) {
    suspend fun observe() {
        // This throws if the fragment's adapter is null. Views are looked up again for each
        // emitted state, so a missing view is skipped.
        fragment.adapter!!.f.collect { loadStates: CombinedLoadStates ->
            val progressBar: View? = fragment.view?.findViewById(ViewIds.progress_bar)
            (progressBar as ProgressBar?)?.visibility = if (loadStates.refresh is LoadState.Loading) View.VISIBLE else View.GONE
            // Only the refresh state is read, so append or prepend loads never show the bar or
            // stop the swipe spinner.
            if (loadStates.refresh !is LoadState.Loading) {
                val swipeRefreshLayout: SwipeRefreshLayout? = fragment.view?.findViewById(ViewIds.swipe)
                swipeRefreshLayout?.isRefreshing = false
            }
        }
    }
}
