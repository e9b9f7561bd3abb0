/*
 * Declares suspend Retrofit calls that fetch widgets. One goes to any caller-given URL and returns
 * untyped JSON; the other goes to the fixed search widget path with paging and filters.
 */
package com.telnonex.data.widgets

import app.model2.ApiResponseData
import app.product.model.WidgetData
import com.google.gson.JsonElement
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.HashMap

/**
 * Widget APIs
 */
interface WidgetClient {
    /**
     * The map is sent as the URL's query; apiKey defaults to null, which omits that header.
     */
    @GET
    suspend fun fetchGetAPIAlgoWidget(
        @Url url: String,
        @Header("apiKey") apiKey: String? = null,
        @QueryMap headers: HashMap<String, String>
    ): Response<JsonElement>


    /**
     * limit and skip page the results; for example, limit 10 with skip 20 asks for ten items after
     * the first twenty. isLoggedIn is sent as true or false.
     */
    @GET("search-ms/widget")
    suspend fun fetchWidget(
        @Query("filter") filter: JSONObject,
        @Query("limit") limit: Int,
        @Query("skip") skip: Int,
        @Query("languageFilter") languageFilter: String,
        @Query("countryFilter") countryFilter: String,
        @Query("getRelationalData") getRelationalData: String,
        @Query("isLoggedIn") isLoggedIn: Boolean
    ): Response<ApiResponseData<WidgetData>>
}
