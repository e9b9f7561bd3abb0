/*
 * Collects the paging load states of the hashtag feed adapter and mirrors the refresh state on
 * screen. The progress bar shows only while a refresh is loading. The swipe-refresh spinner is
 * turned off whenever a refresh is not loading.
 */
package app.community.handlers

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import android.view.View
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.ViewIds
import com.telnonex.community.fragments.HashtagPostsFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class HashtagObserveCoroutine(
    private val fragment: HashtagPostsFragment
) {
    suspend operator fun invoke() {
        // collectLatest cancels the handling of an older state when a newer one arrives, so the
        // views track the newest state. This call returns only when the flow ends or the caller's
        // scope is cancelled.
        fragment.adapter.loadStateFlow.collectLatest { uiState ->
            LoadingStateCollector(fragment).emit(uiState)
        }
    }

    private class LoadingStateCollector(
        private val fragment: HashtagPostsFragment
    ) : FlowCollector<CombinedLoadStates> {

        override suspend fun emit(uiState: CombinedLoadStates) {
            fragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility =
                if (uiState.refresh is LoadState.Loading) View.VISIBLE else View.GONE
            if (uiState.refresh !is LoadState.Loading) {
                fragment.view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe)!!.isRefreshing =
                    false
            }
        }
    }
}
