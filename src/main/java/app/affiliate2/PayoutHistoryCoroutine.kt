/*
 * Loads the current member's payout history on the IO dispatcher through a Retrofit client built
 * from the repository. It logs the response and returns a Result: SUCCESS with the payout list, or
 * ERROR with a message and any caught exception.
 */
package app.affiliate2

import timber.log.Timber

import com.telnonex.network.AffiliateClient
import api.model.ApiResponseProduct
import affiliate.dashboard.AffiliatePayoutModel
import e.o.common.result.Result
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayoutHistoryCoroutine (private val repository: AffiliateProgramRepo)
{
    suspend fun run():  Result<ArrayList<AffiliatePayoutModel>> = try {
            val campaignsAffiliateRemote = withContext(Dispatchers.IO) {
                repository.affiliateDataStore.retrofit.create(AffiliateClient::class.java)
                    .getAffiliatePayoutHistory(repository.telnonexPreferenceV2.memberId)

            }
            Timber.d("getAffiliatePayoutHistory:response:$campaignsAffiliateRemote")
            if (campaignsAffiliateRemote.isSuccessful) {
                // a missing payload throws here and is reported as an error below
                val payouts = (campaignsAffiliateRemote.body() as ApiResponseProduct?)?.data as ArrayList<AffiliatePayoutModel>
                Result(Result.Status2.SUCCESS, payouts, null, null)
            } else {
                // Unlike the details call, the error text is the raw HTTP status message rather
                // than the error body, and a null message becomes empty.
                val error:String? = campaignsAffiliateRemote.raw().message ?: ""
                Result(Result.Status2.ERROR, null, error, null)
            }
        }
        catch (ex: Exception) {
            ex.printStackTrace()
            // A null exception message becomes an empty string.
            Result(Result.Status2.ERROR, null, ex.message?:"", ex)
        }
}
