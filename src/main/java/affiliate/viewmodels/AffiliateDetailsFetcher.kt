/*
 * Launches a coroutine in the view model's scope that loads one affiliate's details and publishes
 * the result to affiliateDetails.
 */
package affiliate.viewmodels

import androidx.lifecycle.viewModelScope
import app.affiliate2.AffiliateDetailsCoroutine
import kotlinx.coroutines.launch

fun AffiliateDetailsViewModel.getAffiliateDetails(affiliateId: String) {
    viewModelScope.launch {
        val details = AffiliateDetailsCoroutine(affiliateProgramRepo, affiliateId).run()
        affiliateDetails.value = details
    }
}
