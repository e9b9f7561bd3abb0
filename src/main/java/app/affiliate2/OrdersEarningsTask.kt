/*
 * Performs the orders-and-earnings request for the member id stored in the repo's preferences and
 * resumes the continuation it was given with the outcome. execute must therefore be called once,
 * from a coroutine, after the caller has suspended on that continuation, because a second resume
 * throws.
 */
package app.affiliate2

import affiliate.dashboard.OrdersEarnings
import e.o.common.result.Result
import com.telnonex.network.AffiliateClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class OrdersEarningsTask(private val continuation: Continuation<Result<OrdersEarnings>>, private val repo:AffiliateProgramRepo, private val startDate:String?, private val endDate:String?) {

    suspend fun execute() {
        try {
            val response = withContext(Dispatchers.IO) {

                // The member id is read on the IO dispatcher together with the request.
                val affMemberID = repo.telnonexPreferenceV2.getMemberId()

                // the date filter is only sent when both dates are given
                val data = if (startDate != null && endDate != null) {
                    val whereFilter = HashMap<String, String>()
                    whereFilter.put("startDate", startDate)
                    whereFilter.put("endDate", endDate)
                    // This is sent as a body of the form where: {startDate, endDate}, and when
                    // either date is null the request carries null instead.
                    val filter = HashMap<String, Any>()
                    filter.put("where", whereFilter)
                    filter
                } else {
                    null
                }

                // The member id goes as its own argument, and the filter is passed as a JSONObject
                // or as null.
                repo.affiliateDataStore.retrofit.create(AffiliateClient::class.java)
                    .fetchEarningsOrders(affMemberID, if (data != null) JSONObject(data) else null)
            }
            Timber.d("getOrdersEarnings:response:" + response)
            if (response.isSuccessful) {
                continuation.resume(Result(Result.Status2.SUCCESS, response.body()?.data, null, null))
            } else {
                continuation.resume(Result(Result.Status2.ERROR, null, response.message() ?: "", null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception becomes an ERROR result carrying it, so the awaiting
            // getOrdersAndEarnings returns instead of throwing.
            continuation.resume(Result(Result.Status2.ERROR, null, e.message ?: "",e))

        }
    }

}
