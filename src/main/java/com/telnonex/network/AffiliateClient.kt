/*
 * Declares suspend Retrofit calls for affiliate payments, payouts, earnings, campaigns, orders and
 * short links, and for knowledge base categories and FAQs. Every call returns the raw Retrofit
 * Response, so callers check the HTTP status and unwrap the ApiResponseProduct body themselves.
 * @AuthHeaderRequired marks the calls that need the token header.
 */
package com.telnonex.network

import affiliate.dashboard.AffiliateOrder
import affiliate.dashboard.AffiliatePaymentBase
import affiliate.dashboard.AffiliatePayoutModel
import affiliate.dashboard.CampaignsResponse
import affiliate.dashboard.OrderStatus
import affiliate.dashboard.OrdersEarnings
import affiliate.dashboard.ShortUrl
import api.model.ApiResponseProduct
import app.config.interceptor.HeaderConstants
import app.knowledge.model.KnowledgeBaseDataModel
import app.knowledge.model.KnowledgeBaseQuestionBaseModel
import app.network.api.AuthHeaderRequired
import com.telnonex.models.telnonex2.affiliate.CampaignsItem
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Affiliate programme and knowledge base APIs (the DI Retrofit), written from the repositories'
 * calls. Filters go as a JSON "filter" query; the node token is added by AuthHeaderInterceptor.
 */
interface AffiliateClient {

    @GET("affiliate/payments")
    suspend fun getAffiliatePayments(
        @Header(HeaderConstants.HEADER_MGXO) token: String,
        @Query("filter") filter: JSONObject
    ): Response<ApiResponseProduct<AffiliatePaymentBase>>

    /**
     * The url is sent as a query parameter, which Retrofit encodes.
     */
    @AuthHeaderRequired
    @GET("affiliate/short-url")
    suspend fun validateAndFetchShortUrl(@Query("url") url: String): Response<ApiResponseProduct<ShortUrl>>

    @AuthHeaderRequired
    @GET("affiliate/payouts/{memberId}")
    suspend fun getAffiliatePayoutHistory(
        @Path("memberId") memberId: String
    ): Response<ApiResponseProduct<ArrayList<AffiliatePayoutModel>>>

    /**
     * A null filter is left out of the request, since Retrofit skips null query values.
     */
    @AuthHeaderRequired
    @GET("affiliate/earnings/{memberId}")
    suspend fun fetchEarningsOrders(
        @Path("memberId") memberId: String,
        @Query("filter") filter: JSONObject?
    ): Response<ApiResponseProduct<OrdersEarnings>>

    /**
     * Retrofit sends the JSONObject through its string form, so the query value is the filter's
     * JSON text.
     */
    @AuthHeaderRequired
    @GET("affiliate/campaigns")
    suspend fun fetchCampaigns(@Query("filter") filter: JSONObject): Response<ApiResponseProduct<CampaignsResponse>>

    @AuthHeaderRequired
    @GET("affiliate/campaigns/{id}")
    suspend fun getAffiliatePromotion(@Path("id") id: String): Response<ApiResponseProduct<CampaignsItem>>

    @AuthHeaderRequired
    @GET("affiliate/orders/{memberId}")
    suspend fun getAffiliateOrdersHistory(
        @Path("memberId") memberId: String,
        @Query("filter") filter: JSONObject
    ): Response<ApiResponseProduct<AffiliateOrder>>

    @AuthHeaderRequired
    @GET("affiliate/orders/status")
    suspend fun getAffiliateOrdersStatus(@Query("filter") filter: JSONObject): Response<ApiResponseProduct<List<OrderStatus>>>

    @GET("knowledge-base/categories/{category}")
    suspend fun getKnowledgeBaseGameCategory(
        @Path("category") category: String
    ): Response<ApiResponseProduct<KnowledgeBaseDataModel>>

    @GET("knowledge-base/categories/{category}/faqs")
    suspend fun getKnowledgeBaseGameCategoryFAQs(
        @Path("category") category: String,
        @Query("filter") filter: JSONObject
    ): Response<ApiResponseProduct<KnowledgeBaseQuestionBaseModel>>
}
