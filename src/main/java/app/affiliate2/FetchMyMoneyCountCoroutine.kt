/*
 * Requests the current member's affiliate payments on the IO dispatcher and returns the myMoney
 * count from the payload.
 */
package app.affiliate2

import affiliate.dashboard.AffiliatePaymentBase
import api.model.ApiResponseProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchMyMoneyCountCoroutine(private val holder: AffiliateStoreHolder) {
    suspend fun run(): Int
    {
            val response = withContext(Dispatchers.IO) {
                holder.affiliateDataStore.fetchAffiliatePayments(
                    holder.telnonexPreferenceV2.memberId, null, null, null, 0
                )
            }
            // A missing body, data or count yields 0. Failures are not wrapped in a Result, so
            // exceptions reach the caller.
            return ( (response.body() as ApiResponseProduct?)?.data as AffiliatePaymentBase?)?.myMoney ?:0
    }
}
