/*
 * Builds a paged, filtered query for affiliate payments and sends it with the token through an
 * AffiliateClient created from the injected Retrofit. The where clause always limits statusID to 0
 * or 1. Transaction type and dates are added only when given. Each page holds 10 items, newest
 * createdAt first.
 */
package app.network.api

import api.model.ApiResponseProduct
import affiliate.dashboard.AffiliatePaymentBase
import com.telnonex.TelnonexApplication
import com.telnonex.network.AffiliateClient
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit

class AffiliatePaymentsRepository(val retrofit: Retrofit) {

    init {
        TelnonexApplication.getAppComponent()
    }


    suspend fun fetchAffiliatePayments(
        token: String,
        transactionType: Int?,
        startDate: String?,
        endDate: String?,
        skip: Int
    ): Response<ApiResponseProduct<AffiliatePaymentBase>> {

        val requestMap: HashMap<String, Any> = HashMap()
        // The escaped \$ keeps the literal key "$in", which matches a statusID equal to any listed
        // value.
        requestMap["statusID"] = hashMapOf(
            "\$in" to listOf(0, 1)
        )
        if (transactionType != null) {
            requestMap["transactionType"] = transactionType
        }
        // A null or blank date is left out entirely rather than sent as an empty filter.
        if (!startDate.isNullOrBlank()) {
            requestMap["startDate"] = startDate
        }
        if (!endDate.isNullOrBlank()) {
            requestMap["endDate"] = endDate
        }
        val requestMapFilter: HashMap<String, Any> = HashMap()
        requestMapFilter["where"] = requestMap
        // skip is an item offset, so with limit 10 a skip of 20 asks for the third page.
        requestMapFilter["skip"] = skip
        requestMapFilter["limit"] = 10
        requestMapFilter["sort"] = hashMapOf("createdAt" to -1)

        val requestMapFilterJson = JSONObject(requestMapFilter)

        return retrofit.create(AffiliateClient::class.java).getAffiliatePayments(token, requestMapFilterJson)

    }


}
