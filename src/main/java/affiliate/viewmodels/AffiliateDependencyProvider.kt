/*
 * Builds a new campaigns paging source from the view model's repository and viewModelScope each
 * time the pager asks for one.
 */
package affiliate.viewmodels

import app.datasource.AffiliateCampaignsDataSource
import androidx.lifecycle.viewModelScope

class AffiliateDependencyProvider(
    private val viewModel: AffiliatePayoutViewModel
) : (() -> AffiliateCampaignsDataSource) {

    override operator fun invoke(): AffiliateCampaignsDataSource {
        return AffiliateCampaignsDataSource(
            viewModel.affiliateProgramRepo,
            viewModel.viewModelScope
        )
    }
}
