/*
 * Declares suspend Retrofit calls to update and fetch a user profile and to update payout details.
 * The profile calls take a caller-built URL and an apiKey header. The payout call uses a fixed
 * path keyed by member id.
 */
package com.telnonex.data.profile

import api.model.ApiResponseProduct
import api.model.SimpleModel
import app.profile.UserPayoutDetailsRequestModel
import app.profile.UserProfileBaseResponseModel
import app.network.api.AuthHeaderRequired
import com.telnonex.network.AuthHeaders
import org.json.JSONObject
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Profile APIs
 */
interface ProfileClient {
    /**
     * Takes a raw RequestBody, so the caller chooses the content type, such as JSON or multipart.
     */
    @AuthHeaderRequired(AuthHeaders.TELNONEX)
    @PUT
    suspend fun updateProfile(
        @Url url: String,
        @Body body: RequestBody,
        @Header("apiKey") apiKey: String
    ): Response<SimpleModel>

    @PUT("payout-ms/v1/payoutDetails/{memberId}")
    suspend fun updatePayoutDetails(
        @Path("memberId") memberId: String,
        @Body userPayoutDetails: UserPayoutDetailsRequestModel
    ): Response<ApiResponseProduct<SimpleModel>>

    /**
     * Unlike updateProfile, this call lacks the TELNONEX auth annotation. Its query shape matches
     * the campaign getSocialFeed call.
     */
    @GET
    suspend fun getProfile(
        @Url url: String,
        @Query("countryFilter") countryFilter: String,
        @Query("filter") filter: JSONObject,
        @Query("getRelationalData") getRelationalData: String,
        @Header("apiKey") apiKey: String
    ): Response<UserProfileBaseResponseModel>
}
