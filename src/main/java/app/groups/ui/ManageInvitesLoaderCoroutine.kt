/*
 * Collects the invites adapter's load states and shows the progress bar only while a refresh is
 * loading, hiding it otherwise. collectLatest drops work on an older state when a newer one
 * arrives. The collection runs until the calling coroutine is cancelled.
 */
package app.groups.ui

import android.widget.ProgressBar
import androidx.paging.LoadState
import app.home.ViewIds
import com.telnonex.community.groups.fragments.ManageInvitesFragment
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ManageInvitesLoaderCoroutine(private val fragment: ManageInvitesFragment) : (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flow does not complete by itself, so this suspends for as long as the launching
        // scope lives.
        fragment.adapter.loadStateFlow.collectLatest {
            fragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility =
                if (it.refresh is LoadState.Loading)
                    View.VISIBLE
                else
                    View.GONE

            if (it.refresh !is LoadState.Loading) {
                fragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility =
                    View.GONE
            }
        }
    }
}
