package app.resources

import android.view.View

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Shows the progress layout while a refresh loads and hides it once the refresh ends or any load
 * direction fails.
 */
class LoadStateListener(
    private val widget: WidgetFragment
) : Function1<CombinedLoadStates, Unit> {
    override fun invoke(loadStates: CombinedLoadStates) {
        // First match wins: prepend, then append, then refresh.
        val errorState = when {
            loadStates.prepend is LoadState.Error -> loadStates.prepend as LoadState.Error
            loadStates.append is LoadState.Error -> loadStates.append as LoadState.Error
            loadStates.refresh is LoadState.Error -> loadStates.refresh as LoadState.Error
            else -> null
        }
        // Only a refresh shows the spinner; appending more pages does not.
        if (loadStates.refresh is LoadState.Loading) {
            widget.progressLayout.visibility = View.VISIBLE
        } else {
            widget.progressLayout.visibility = View.GONE
        }
        errorState?.let {
            widget.progressLayout.visibility = View.GONE
        }
    }
}
