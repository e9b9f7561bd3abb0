/*
 * Wraps affiliate network calls as suspend functions that report their outcome as a Result. Each
 * request runs on Dispatchers.IO through an AffiliateClient created from affiliateDataStore's
 * Retrofit instance. The suspended caller is then resumed with a SUCCESS result holding the body's
 * data, or an ERROR result holding a message and any exception. getCampaigns does this inline,
 * while the orders and payout calls delegate to task classes that receive this repo.
 */
package app.affiliate2

import app.banking.PrefsManager
import app.network.api.AffiliatePaymentsRepository
import e.o.common.result.Result
import affiliate.dashboard.AffiliatePayoutModel
import affiliate.dashboard.CampaignsResponse
import affiliate.dashboard.OrdersEarnings
import com.telnonex.network.AffiliateClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AffiliateProgramRepo(val affiliateDataStore: AffiliatePaymentsRepository, val telnonexPreferenceV2: PrefsManager ) {

    /**
     * Fetches one page of ten campaigns starting at offset skip, filtered on statusID 1 and sorted
     * newest createdAt first; for example, skip = 20 asks for the third page.
     */
    suspend fun getCampaigns(scope: CoroutineScope, skip:Int):Result<CampaignsResponse> {

        return suspendCoroutine{continuation->
            val exceptionHandler = CoroutineExceptionHandler({ _, throwable ->
                Timber.d("Caught " + throwable)
            })
            // UNDISPATCHED starts the coroutine immediately on the current thread until its first
            // suspension, and the handler only logs what the try block does not catch.
            scope.launch(exceptionHandler, CoroutineStart.UNDISPATCHED) {
                try {
                    // the request runs on the IO dispatcher, the result is handed back from the launched coroutine
                    val response = withContext(Dispatchers.IO) {
                        val data = HashMap<String, Any>()
                        data.put("skip", skip)
                        data.put("limit", 10)
                        val status = HashMap<String, Any>()
                        status.put("statusID", hashMapOf<String, List<Int>>("\$in" to listOf<Int>(1)))
                        data.put("where", status)
                        val sort = HashMap<String, Any>()
                        sort.put("createdAt", -1)
                        data.put("sort", sort)
                        affiliateDataStore.retrofit.create(AffiliateClient::class.java)
                            .fetchCampaigns(JSONObject(data))
                    }
                    if (response.isSuccessful) {
                        continuation.resume(Result(Result.Status2.SUCCESS, response?.body()?.data, null, null))

                    } else {
                        continuation.resume( Result(Result.Status2.ERROR, null, response.message() ?: "", null))
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // Network and JSON failures resume the caller with an ERROR result instead of
                    // propagating, so getCampaigns returns rather than throws for any Exception.
                    continuation.resume(Result(Result.Status2.ERROR, null, e.message ?: "",e))
                }
            }
        }
    }

    /**
     * Earnings and orders between the two dates, fetched by OrdersEarningsTask.
     */
    suspend fun getOrdersAndEarnings(startDate: String?, endDate: String?): Result<OrdersEarnings> =
        kotlinx.coroutines.coroutineScope {
            // The task runs as a child of coroutineScope, so this call waits for it, and the
            // task's resume supplies the return value.
            suspendCoroutine { continuation ->
                launch { OrdersEarningsTask(continuation, this@AffiliateProgramRepo, startDate, endDate).execute() }
            }
        }

    /**
     * Payout history of the signed-in member, fetched by PayoutHistoryCoroutine.
     */
    suspend fun getPayoutHistory(): Result<ArrayList<AffiliatePayoutModel>> = PayoutHistoryCoroutine(this).run()
}
