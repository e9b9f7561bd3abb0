package affiliate.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AffiliateDetailsViewModel.getAffiliateDetails(affiliateId: String) {
    viewModelScope.launch {
        val details = affiliateProgramRepo
            .getCampaigns(affiliateId, viewModelScope)
        // Set on the main dispatcher of the view model scope, so value can be assigned directly.
        affiliateDetails.value = details
    }
}
