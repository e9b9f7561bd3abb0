/*
 * Each call builds a payments data source from the channel's latest filter (null if none was sent
 * yet), the data store, the scope and the preferences, and stores it as paymentsPager for later
 * invalidation.
 */
package affiliate.viewmodels

import androidx.lifecycle.viewModelScope
import app.datasource.AffiliatePaymentsDataSource

class AffiliatePaymentPagerInitializer(private val viewModel: AffiliatePaymentViewModel): () -> AffiliatePaymentsDataSource{

    override operator fun invoke(): AffiliatePaymentsDataSource {
        val dataSource = AffiliatePaymentsDataSource(
            viewModel.filterChannel.valueOrNull, viewModel.affiliateDataStore, viewModel.viewModelScope,viewModel.preferences
        )
        viewModel.paymentsPager = dataSource
        return dataSource
    }
}
