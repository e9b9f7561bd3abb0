/*
 * Each invoke builds a new WidgetDataSource on the view model's repository and viewModelScope.
 */
package app.di

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource
import app.model.PersonalizedWidget
import widget.datasource.WidgetDataSource

/**
 * Builds the paging data source from the view model's current search query and repository each
 * time it is invoked.
 */
class WidgetDataSourceFactory(val viewModel: WidgetListViewModel) : () -> PagingSource<Int, PersonalizedWidget> {

    override fun invoke(): PagingSource<Int, PersonalizedWidget> {
        // The query is read here, so later edits reach only newer sources.
        return WidgetDataSource(viewModel.searchQuery, viewModel.repository, viewModel.viewModelScope)
    }
}
