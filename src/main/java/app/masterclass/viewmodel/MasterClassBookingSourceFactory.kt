/*
 * Pager factory for the master class booking page; since it keeps the view model itself, it needs
 * no inputs of its own and can be created before those fields are set.
 */
package app.masterclass.viewmodel

import androidx.lifecycle.viewModelScope
import app.masterclass.datasource.MasterClassBookingPageDataSource

/**
 * Creates a fresh booking-page data source on each call from the current repository, enrolledStatus
 * and viewModelScope.
 */
class MasterClassBookingSourceFactory(private val viewModel: MasterClassViewModel) : () -> MasterClassBookingPageDataSource {

    override fun invoke(): MasterClassBookingPageDataSource {
        return MasterClassBookingPageDataSource(
            viewModel.repository,
            viewModel.enrolledStatus,
            viewModel.viewModelScope
        )
    }
}
