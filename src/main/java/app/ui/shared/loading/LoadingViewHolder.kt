/*
 * Loading rows are built in code: the row's view is a plain ProgressBar made on the parent's
 * context, with no layout inflated.
 */
package app.ui.shared.loading

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/**
 * Row shown while a list page is loading: a progress spinner.
 */
class LoadingViewHolder(view: ProgressBar) : RecyclerView.ViewHolder(view) {
    companion object {
        fun createLoading(parent: ViewGroup): LoadingViewHolder =
            LoadingViewHolder(ProgressBar(parent.context))
    }
}
