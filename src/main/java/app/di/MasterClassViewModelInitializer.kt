package app.di

import android.support.v4.media.session.MediaSessionCompat
import widget.datasource.WidgetDataSource

/**
 * Builds the paging data source from the view model's current search query and repository each
 * time it is invoked.
 */
class MasterClassViewModelInitializer(val viewModel: MasterClassListViewModel) : () -> Any? {

    override fun invoke(): Any? {
        return WidgetDataSource(viewModel.searchQuery, viewModel.repository, MediaSessionCompat.d0(viewModel))
    }
}
