package com.telnonex.data.widgets

import app.model2.ApiResponseData
import app.product.model.WidgetData
import e.k.e.t_2
import org.json.JSONObject
import t.Response
import t.j0.GET
import t.j0.Header
import t.j0.Query
import t.j0.Url
import java.util.HashMap

/**
 * Widget APIs
 */
interface WidgetClient {
    /**
     * The headers map is added to the request; apiKey defaults to null, which omits that header.
     */
    @GET
    suspend fun fetchGetAPIAlgoWidget(
        @Url url: String,
        @Header("apiKey") apiKey: String? = null,
        @t.j0.t_2 headers: HashMap<String, String>
    ): Response<t_2>


    /**
     * Paged with limit and skip; for example limit 10 and skip 20 asks for the third page of ten.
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
