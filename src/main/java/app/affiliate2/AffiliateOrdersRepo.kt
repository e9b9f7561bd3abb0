/*
 * Fetches one page of affiliate orders for the stored member and fills in each order's status from
 * a second request, returning the outcome as a Result. The suspend function parks on a
 * continuation while a coroutine launched in the caller's scope does the work. Both network calls
 * run on the IO dispatcher, and the status request runs only after the first request has returned
 * orders.
 */
package app.affiliate2

import affiliate.dashboard.AffiliateOrderData
import app.banking.PrefsManager
import e.o.common.result.Result
import app.network.api.AffiliatePaymentsRepository
import com.telnonex.network.AffiliateClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

class AffiliateOrdersRepo(
    private val affiliateDataStore : AffiliatePaymentsRepository,
    private val telnonexPreferenceV2: PrefsManager
)
{

    suspend fun fetchOrders(scope: CoroutineScope, skip: Int, from: String?, to: String?):Result<List<AffiliateOrderData>?> =
        suspendCoroutine { k ->
            scope.launch {
                try {

                    val response = withContext(Dispatchers.IO) {
                        // The page size is fixed at 10 and orders are sorted newest first, so skip
                        // 20 asks for the third page.
                        val hm = hashMapOf<String, Any?>(
                            "skip" to skip, "limit" to 10,
                            "sort" to hashMapOf("createdAt" to -1)
                        )
                        // The date filter is added only when both bounds are given; a single bound
                        // is ignored.
                        if (from != null && to != null) {
                            hm["where"] = hashMapOf("startDate" to from, "endDate" to to)
                        }


                        affiliateDataStore.retrofit.create(AffiliateClient::class.java)
                            .getAffiliateOrdersHistory(
                                telnonexPreferenceV2.getMemberId(),
                                JSONObject(hm)
                            )

                    }


                    // A missing body, missing data or empty order list all lead to ERROR with the
                    // HTTP message, including a successful request that simply has no orders.
                    if (response.body()?.data?.affiliateOrderData?.isNotEmpty() == true) {
                        val affiliateOrdersIds = response.body()?.data?.affiliateOrderData?.map {
                            // A null orderId becomes an empty string, so the ID list has one entry
                            // per order.
                            it.orderId ?: ""
                        }
                        val response2 = withContext(Dispatchers.IO) {
                            affiliateDataStore.retrofit.create(AffiliateClient::class.java)
                                .getAffiliateOrdersStatus(JSONObject(hashMapOf("where" to hashMapOf("_id" to hashMapOf("\$in" to affiliateOrdersIds)))))
                        }
                        // If the status request fails or returns no data, the result is still
                        // SUCCESS, but with an empty list instead of the fetched orders.
                        if (response2.isSuccessful && response2.body()?.data != null) {
                            val result = response.body()?.data?.affiliateOrderData
                            val result2 = response2.body()?.data
                            // The fetched order objects are changed in place; an order with no
                            // matching status entry gets a null orderStatus.
                            result?.forEach { item1 ->
                                val item2 = result2?.find { item2 ->
                                    item2.id == item1.orderId
                                }
                                item1.orderStatus = item2?.statusId
                            }
                            k.resume(Result(Result.Status2.SUCCESS, result, null, null))
                        }
                        else{
                            k.resume(Result(Result.Status2.SUCCESS, emptyList(), null, null))
                        }
                    }
                    else{
                        k.resume(
                            Result(
                                Result.Status2.ERROR, null, response.message()
                                    ?: "", null
                            )
                        )
                    }

                }catch (e : Exception){
                    // Exceptions thrown inside either withContext block end up here, and the
                    // continuation is resumed with ERROR so the caller does not stay suspended.
                    e.printStackTrace()
                    k.resume(Result(Result.Status2.ERROR, null, e.message ?: "", null))
                }
            }
    }

}
