/*
 * Declares suspend Retrofit calls for master-class details, bookings, interest, payment links and
 * booking status. The three listing calls take a full URL, a JSON filter and an apiKey header from
 * the caller. The rest use fixed paths resolved against the Retrofit base URL and send no apiKey
 * header. None of these calls carry an auth-header annotation.
 */
package com.telnonex.data.masterclass

import app.model2.ApiResponseData
import app.masterclass.model.MasterClassBookingRequestModel
import app.masterclass.model.MasterClassInterestModel
import app.masterclass.model.MasterClassInterestRequestModel
import app.masterclass.model.MasterClassPaymentLinkRequestModel
import app.masterclass.model.PaymentLinkModel
import app.widget.masterclass.MasterClassBaseModel
import com.telnonex.models.masterclass.PaymentStatusModel
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * MasterClass APIs
 */
interface MasterClassClient {
    /**
     * Details, bookings and previous classes share one signature and response type, so only the
     * URL the caller passes decides which endpoint is fetched.
     */
    @GET
    suspend fun getMasterClassDetails(
        @Url url: String,
        @Query("filter") filter: JSONObject,
        @Header("apiKey") apiKey: String
    ): Response<MasterClassBaseModel>

    @GET
    suspend fun getMasterClassBookings(
        @Url url: String,
        @Query("filter") filter: JSONObject,
        @Header("apiKey") apiKey: String
    ): Response<MasterClassBaseModel>

    @GET
    suspend fun getPreviousMasterClasses(
        @Url url: String,
        @Query("filter") filter: JSONObject,
        @Header("apiKey") apiKey: String
    ): Response<MasterClassBaseModel>

    /**
     * Reads existing interest through the same path that showInterestOnMasterClass posts to; the
     * filter decides which records come back.
     */
    @GET("crud-ms/operation/interest")
    suspend fun getShownInterestOnMasterClass(
        @Query("filter") filter: JSONObject
    ): Response<ApiResponseData<MasterClassInterestModel>>

    @POST("crud-ms/operation/interest")
    suspend fun showInterestOnMasterClass(
        @Body masterClassInterestRequestModel: MasterClassInterestRequestModel
    ): Response<JSONObject>

    /**
     * Returns an untyped JSONObject body, as showInterestOnMasterClass does, so callers read
     * fields by name.
     */
    @POST("crud-ms/operation/bookings")
    suspend fun bookFreeMasterClass(
        @Body masterClassBookingRequestModel: MasterClassBookingRequestModel
    ): Response<JSONObject>

    @POST("payment-v2-ms/v1/razorpay/paymentLinks")
    suspend fun getMasterClassPaymentLink(
        @Body masterClassPaymentLinkRequestModel: MasterClassPaymentLinkRequestModel
    ): Response<ApiResponseData<PaymentLinkModel>>

    /**
     * Both ids are substituted into the path placeholders. The body reuses the booking request
     * model from bookFreeMasterClass.
     */
    @PUT("crud-ms/operation/bookings/{masterClassID}/booking/{telnonexUserId}")
    suspend fun updateMasterClassStatus(
        @Path("masterClassID") masterClassId: String,
        @Path("telnonexUserId") telnonexUserId: String,
        @Body masterClassBookingRequestModel: MasterClassBookingRequestModel
    ): Response<ApiResponseData<PaymentStatusModel>>
}
