/*
 * Fetches one affiliate's promotion campaign on the IO dispatcher, using a Retrofit client built
 * from the repository's data store. It wraps the outcome in a Result: SUCCESS with the campaign,
 * or ERROR with a message, plus the exception when one was thrown.
 */
package app.affiliate2

import com.telnonex.models.telnonex2.affiliate.CampaignsItem
import com.telnonex.network.AffiliateClient
import api.model.ApiResponseProduct
import app.di.service.parseErrorMessage
import e.o.common.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AffiliateDetailsCoroutine  (private val repository: AffiliateProgramRepo,
    private val affiliateId:String)
{
    suspend fun run(): Result<CampaignsItem?> = try {
        val campaignAffiliateRemote = withContext(Dispatchers.IO) {
            repository.affiliateDataStore.retrofit.create(AffiliateClient::class.java)
                .getAffiliatePromotion(affiliateId)
        }

        if (campaignAffiliateRemote.isSuccessful) {
            // A successful response with no body or no data gives an empty CampaignsItem rather
            // than null. A payload of another type fails the cast and is caught below.
            val campaignAffiliate = (campaignAffiliateRemote.body() as ApiResponseProduct<*>?)?.data as CampaignsItem? ?: CampaignsItem()
            Result(Result.Status2.SUCCESS, campaignAffiliate, null, null)
        } else {
            // HTTP failures take their message from the parsed error body.
            val error:String? = parseErrorMessage(campaignAffiliateRemote.errorBody())
            Result(Result.Status2.ERROR, null, error, null)
        }
    }
    catch (ex: Exception) {
        ex.printStackTrace()
        Result(Result.Status2.ERROR, null, ex.message?:"", ex)
    }
}
