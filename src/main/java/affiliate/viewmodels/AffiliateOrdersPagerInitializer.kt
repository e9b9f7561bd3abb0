/*
 * Each call builds an orders data source from the channel's latest filter, or null if none was
 * sent yet, and stores it as ordersPager so debounced filter changes invalidate it.
 */
package affiliate.viewmodels

import androidx.lifecycle.viewModelScope
import app.datasource.AffiliateOrdersDataSource

class AffiliateOrdersPagerInitializer(private val viewModel: AffiliateOrdersViewModel): () -> AffiliateOrdersDataSource{

    override operator fun invoke(): AffiliateOrdersDataSource {
        val dataSource = AffiliateOrdersDataSource(
            viewModel.filterChannel.valueOrNull,
            viewModel.affiliateOrdersRepo, viewModel.viewModelScope
        )
        viewModel.ordersPager = dataSource
        return dataSource
    }
}
