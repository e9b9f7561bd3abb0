/*
 * Declares the community, rewards, product, upload and member endpoints as a Retrofit interface. A
 * suspend method returning Response<T> hands a non-2xx answer back as a value for the caller to
 * check. A suspend method returning a bare model throws on an HTTP error instead. The remaining
 * methods return a Call that the caller runs. getMemberRewardPoints passes its token explicitly as
 * a header instead of being marked @AuthHeaderRequired.
 */
package com.telnonex.network

import api.model.ApiResponseProduct
import app.creditpoints.request.V2CreditPointsRequest
import app.model2.ActiveOffers
import app.model2.MGMemberInfoModel
import app.model2.MgToken
import app.model2.ProfilePictureUpload
import app.model2.RewardPointsResponse
import app.network.api.AuthHeaderRequired
import app.search.model.CommunityPollsData
import app.search.model.CreateTextPollRequest
import app.search.model.PopXoTopicTitleResponse
import app.search.model.PopXoGenericResponse
import app.search.model.PostAnswerRequest
import app.search.model.PostQuestionRequest
import app.search.model.PostQuestionResponse
import app.search.model.ProductResponse
import app.search.model.SearchRequest
import com.google.gson.JsonObject
import com.telnonex.community.model.QuestionsResponse
import okhttp3.MultipartBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import app.config.interceptor.HeaderConstants

/**
 * Community, rewards, products and member APIs (the DI Retrofit; RemoteDataStore and the
 * community repositories create it), written from their calls. Filters go as a JSON "filter"
 * query; the node token is added by AuthHeaderInterceptor.
 */
interface Client {

    /**
     * filter is a JSONObject. Retrofit's default string conversion calls toString on it, so the
     * query carries the object's JSON text, URL-encoded.
     */
    @GET("rewards/points")
    suspend fun getMemberRewardPoints(
        @Header(HeaderConstants.HEADER_MGXO) token: String,
        @Query("filter") filter: JSONObject
    ): Response<RewardPointsResponse>

    @AuthHeaderRequired
    @GET("community/polls")
    suspend fun getPopxoPolls(@Query("filter") filter: JSONObject): Response<ApiResponseProduct<JsonObject>>

    @GET("products")
    fun getProductsForCollections(
        @QueryMap filter: Map<String, @JvmSuppressWildcards Any>,
        @Query("getRelationalData") getRelationalData: String
    ): Call<ApiResponseProduct<JsonObject>>

    /**
     * Each HashMap body becomes one object of string keys and values, and the caller chooses which
     * keys it holds. likePoll, reportPoll, hidePoll and addVoteToPoll work the same way.
     */
    @AuthHeaderRequired
    @POST("community/polls/like")
    suspend fun likePoll(@Body body: HashMap<String, String>): Response<JsonObject>

    @AuthHeaderRequired
    @POST("community/polls/report")
    suspend fun reportPoll(@Body body: HashMap<String, String>): Response<JsonObject>

    @AuthHeaderRequired
    @POST("community/polls/hide")
    suspend fun hidePoll(@Body body: HashMap<String, String>): Response<JsonObject>

    /**
     * The answer is a nested ApiResponseProduct: the outer envelope wraps an inner one whose data
     * is the question list. fetchAnswerFeed, getQuestionDetails and getCommunityQuestions all
     * share this shape.
     */
    @AuthHeaderRequired
    @GET("community/answers")
    suspend fun fetchAnswerFeed(
        @Query("filter") filter: JSONObject
    ): Response<ApiResponseProduct<ApiResponseProduct<List<QuestionsResponse>>>>

    @AuthHeaderRequired
    @POST("community/polls/vote")
    suspend fun addVoteToPoll(@Body body: HashMap<String, String>): Response<JsonObject>

    @AuthHeaderRequired
    @POST("community/likes")
    suspend fun likePost(@Body body: HashMap<String, String>): Response<PopXoGenericResponse>

    /**
     * Not a suspend function: the caller runs the Call, and the answer is a list of
     * ProfilePictureUpload. uploadVideo works the same way.
     */
    @Multipart
    @POST("upload/image")
    fun uploadImage(@Part file: MultipartBody.Part): Call<List<ProfilePictureUpload>>

    @Multipart
    @POST("upload/video")
    fun uploadVideo(@Part file: MultipartBody.Part): Call<List<ProfilePictureUpload>>

    @POST("member/token")
    fun getMyGlammToken(@Body body: HashMap<String, String>): Call<MgToken>

    /**
     * Returns the body type directly, so a non-2xx answer throws HttpException in the coroutine
     * instead of arriving as a Response.
     */
    @AuthHeaderRequired
    @GET("member/{memberId}")
    suspend fun getMGMemberInfo(@Path("memberId") memberId: String): ApiResponseProduct<MGMemberInfoModel>

    @AuthHeaderRequired
    @POST("rewards/credit")
    suspend fun creditUserPoints(@Body request: V2CreditPointsRequest): Response<JsonObject>

    /**
     * Every filter is a separate required query. Because the Kotlin types are primitives or
     * non-null String, all eight are always sent, the booleans as true or false.
     */
    @GET("offers/active")
    fun getActiveOffers(
        @Query("limit") limit: Int,
        @Query("sort") sort: Int,
        @Query("country") country: String,
        @Query("language") language: String,
        @Query("memberId") memberId: String,
        @Query("active") active: Boolean,
        @Query("expired") expired: Boolean,
        @Query("visible") visible: Boolean
    ): Call<ActiveOffers?>

    @POST("search")
    suspend fun getProductsSearchResults(@Body request: SearchRequest): ApiResponseProduct<ProductResponse>

    /**
     * Unlike the other filter queries, this filter is already a String built by the caller.
     */
    @GET("community/topics")
    suspend fun getPopxoTopicTitle(@Query("filter") filter: String): ApiResponseProduct<PopXoTopicTitleResponse>

    @AuthHeaderRequired
    @POST("community/polls")
    suspend fun createTextPoll(@Body request: CreateTextPollRequest): Response<JsonObject>

    @AuthHeaderRequired
    @POST("community/questions")
    suspend fun createQuestion(@Body request: PostQuestionRequest): Response<PostQuestionResponse>

    /**
     * Same path as getPopxoPolls, but the answer is parsed into CommunityPollsData instead of a
     * raw JsonObject.
     */
    @AuthHeaderRequired
    @GET("community/polls")
    suspend fun getCommunityPolls(@Query("filter") filter: JSONObject): Response<ApiResponseProduct<CommunityPollsData>>

    @AuthHeaderRequired
    @GET("community/questions")
    suspend fun getQuestionDetails(
        @Query("filter") filter: JSONObject
    ): Response<ApiResponseProduct<ApiResponseProduct<List<QuestionsResponse>>>>

    @AuthHeaderRequired
    @POST("community/answers")
    suspend fun postAnswer(@Body request: PostAnswerRequest): Response<PopXoGenericResponse>

    @AuthHeaderRequired
    @GET("community/questions")
    suspend fun getCommunityQuestions(
        @Query("filter") filter: JSONObject
    ): Response<ApiResponseProduct<ApiResponseProduct<List<QuestionsResponse>>>>
}
