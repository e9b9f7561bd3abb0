/*
 * Holds the affiliate program repository and a LiveData slot for the details result, which the
 * getAffiliateDetails extension fills asynchronously.
 */
package affiliate.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import e.o.common.result.Result
import app.affiliate2.AffiliateProgramRepo
import com.telnonex.models.telnonex2.affiliate.CampaignsItem

class AffiliateDetailsViewModel(val affiliateProgramRepo: AffiliateProgramRepo) : ViewModel() {
    val affiliateDetails = MutableLiveData<Result<CampaignsItem?>>()
}
