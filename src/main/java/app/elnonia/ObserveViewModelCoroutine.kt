/*
 * Keeps the pull-to-refresh spinner in step with the paging adapter, so it spins only while the
 * refresh load is Loading.
 */
package app.elnonia

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.ui.binding.ScreenContentBinding
import com.telnonex.ui.telnonex2.MyGlammXoPointsActivity
import kotlinx.coroutines.flow.collectLatest

class ObserveViewModelCoroutine(
    private val activity:MyGlammXoPointsActivity,
    private val binding: ScreenContentBinding?,
) {
    suspend fun invokeSuspend() {
        // collectLatest does not return while the flow stays active, so launch this in its own
        // coroutine. With a null binding, each update does nothing.
        activity.adapter.loadStateFlow.collectLatest { loadState: CombinedLoadStates ->
            binding?.refreshLayout?.isRefreshing =
                loadState.refresh == LoadState.Loading
        }
    }
}
