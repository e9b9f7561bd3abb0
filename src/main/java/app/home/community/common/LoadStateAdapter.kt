/*
 * Footer adapter for paged lists. Binding ignores the load state, so the row is the same spinner
 * whenever the base class shows it, by default for Loading and Error states.
 */
package app.home.community.common

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import app.ui.shared.loading.LoadingViewHolder

/** One row under a paged list: a spinner while a page loads. */
class LoadStateAdapter : androidx.paging.LoadStateAdapter<LoadingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadingViewHolder =
        LoadingViewHolder(ProgressBar(parent.context))

    override fun onBindViewHolder(holder: LoadingViewHolder, loadState: LoadState) {}
}
