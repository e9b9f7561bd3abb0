/*
 * Pager factory for previous master classes; it stores nothing but the view model, so creating it
 * early is fine and only invoke touches the repository and status fields.
 */
package app.masterclass.viewmodel

import androidx.lifecycle.viewModelScope
import app.masterclass.datasource.PreviousMasterClassesPageDataSource

/**
 * Each call builds a new data source with the statusId current at that moment, tied to
 * viewModelScope.
 */
class PreviousMasterClassesSourceFactory(private val viewModel: MasterClassViewModel) : () -> PreviousMasterClassesPageDataSource {
    override fun invoke(): PreviousMasterClassesPageDataSource {
        return PreviousMasterClassesPageDataSource(viewModel.repository, viewModel.statusId, viewModel.viewModelScope)
    }
}
