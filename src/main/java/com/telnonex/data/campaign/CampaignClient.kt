/*
 * Declares suspend Retrofit calls for the campaign social feed and the social profile resync. Both
 * take a caller-built full URL and an apiKey header, and both are marked as needing the TELNONEX
 * auth header. Callers get the raw Response and must check its status themselves.
 */
package com.telnonex.data.campaign

import app.model2.ApiResponseData
import app.deliverable.model.ResyncSocialProfileModelRequest
import app.deliverable.model.ResyncSocialProfileModelResponse
import app.deliverable.model.SocialFeedBaseModel
import app.network.api.AuthHeaderRequired
import com.telnonex.network.AuthHeaders
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Campaign APIs
 */

interface CampaignClient {
    /**
     * Caller supplies the full URL and apiKey; the annotation marks the request as needing the
     * TELNONEX auth header.
     */
    @AuthHeaderRequired(AuthHeaders.TELNONEX)
    @GET
    suspend fun getSocialFeed(
        @Url url: String,
        @Query("countryFilter") countryFilter: String,
        @Query("filter") filter: JSONObject,
        @Query("getRelationalData") getRelationalData: String,
        @Header("apiKey") apiKey: String
    ): Response<SocialFeedBaseModel>

    /**
     * Posts the resync request body as-is to the given URL. Its result comes wrapped in
     * ApiResponseData, unlike the feed call, which returns its model directly.
     */
    @AuthHeaderRequired(AuthHeaders.TELNONEX)
    @POST
    suspend fun resyncUserSocialProfile(
        @Url url: String,
        @Body resyncSocialProfileModelRequest: ResyncSocialProfileModelRequest,
        @Header("apiKey") apiKey: String
    ): Response<ApiResponseData<ResyncSocialProfileModelResponse>>

}
