/*
 * Declares the backend endpoints as a Retrofit interface. Each method only describes a request;
 * the caller runs the returned Call (enqueue or execute) and reads its typed body. Request bodies
 * come in ready-made as RequestBody or MultipartBody, so their fields and encoding are decided at
 * the call sites, not here. Where the token is a parameter here, it is sent as an auth_token
 * query, or as a form part in the multipart uploads. The methods share no state, and each call
 * stands on its own.
 */
package com.telnonex.network

import api.model.BankDetailModel
import api.model.BaseResponse2
import api.model.CampaignDetailModel
import api.model.Explore
import api.model.HelpModel
import api.model.KycDetailModel
import api.model.MyPaymentModel
import api.model.OtpModel
import api.model.ProfileModel
import api.model.SimpleModel
import api.model.SocialConnectModel
import app.core.model.UserModel
import app.deliverable.model.RecentPostModel
import app.deliverable.model.SubmissionModel
import app.model2.ElnoNiaResponse
import app.model2.UploadContentRequest
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's own backend (ApiServiceProvider's Retrofit), written from the calls the screens make.
 * Requests that name the user carry the login token ("auth_token") themselves.
 */
interface ApiServices {

    // Login and signup

    @POST("api/v1/otp/send")
    fun sendOtp(@Body body: RequestBody): Call<BaseResponse2?>

    @POST("api/v1/otp/verify")
    fun verifyOtp(@Body body: RequestBody): Call<UserModel?>

    @POST("api/v1/signup")
    fun signup(@Body body: RequestBody): Call<OtpModel>

    // Profile

    @GET("api/v1/profile")
    fun getEditProfile(@Query("auth_token") authToken: String): Call<ProfileModel>

    // Retrofit takes a @Path only before any @Query, so the user name comes first; callers name the arguments.
    @GET("api/v1/profile/{userName}")
    fun getProfile(@Path("userName") userName: String, @Query("auth_token") authToken: String): Call<ProfileModel>

    @PUT("api/v1/profile")
    fun updateProfile(@Body body: RequestBody): Call<SimpleModel?>

    @POST("api/v1/profile/picture")
    fun updateProfilePic(@Body body: MultipartBody): Call<SimpleModel?>

    @PUT("api/v1/profile/categories")
    fun updateCategories(@Body body: RequestBody): Call<SimpleModel>

    /**
     * The answer is read as a raw Gson JsonObject, so callers pick out the keys they need rather
     * than going through a model.
     */
    @GET("api/v1/constants")
    fun getConstantData(): Call<JsonObject?>

    @GET("api/v1/faqs")
    fun getFaqsData(): Call<HelpModel>

    @POST("api/v1/contact_us")
    fun sendContactUs(@Body body: RequestBody): Call<SimpleModel?>

    /**
     * The token goes as a query even though this is a POST, and no body is sent.
     */
    @POST("api/v1/beauty_creator/join")
    fun joinElnoNiaProgram(@Query("auth_token") authToken: String): Call<ElnoNiaResponse>

    // Social accounts

    @POST("api/v1/social/facebook_page")
    fun connectFacebookPage(@Body body: RequestBody): Call<SocialConnectModel>

    /**
     * The answer is a raw JsonObject, as in connectInstagramPersonal, so the caller parses
     * whatever fields it needs.
     */
    @POST("api/v1/social/instagram")
    fun connectInsta(@Body body: RequestBody): Call<JsonObject>

    @POST("api/v1/social/instagram_personal")
    fun connectInstagramPersonal(@Body body: RequestBody): Call<JsonObject>

    @POST("api/v1/social/remove")
    fun removeAccount(@Body body: RequestBody): Call<SimpleModel>

    /** Instagram's public profile feed (SocialAccountViewModel builds its own Retrofit for it). */
    @GET("{userName}/?__a=1")
    fun getRecentInstaPersonalPosts(@Path("userName") userName: String): Call<JsonObject>

    // Campaigns and content

    @POST("api/v1/campaigns")
    fun getCampaignList(@Body body: RequestBody): Call<BaseResponse2>

    /**
     * campaignId is URL-encoded into its path segment, so an id with spaces or slashes still stays
     * a single segment.
     */
    @GET("api/v1/campaigns/{campaignId}")
    fun getCampaignDetail(
        @Path("campaignId") campaignId: String,
        @Query("auth_token") authToken: String
    ): Call<CampaignDetailModel>

    @POST("api/v1/campaigns/action")
    fun campaignAcceptRejectAction(@Body body: RequestBody): Call<SimpleModel>

    /** One content item of a campaign with its drafts and deliverables (the submission timeline). */
    @GET("api/v1/content_brief")
    fun getContentBrief(
        @Query("auth_token") authToken: String,
        @Query("campaign_id") campaignId: String,
        @Query("content_id") contentId: String
    ): Call<SubmissionModel>

    /** Whether the deliverable of a content item has been uploaded. */
    @GET("api/v1/deliverables/uploaded")
    fun checkDeliverableUploaded(
        @Query("auth_token") authToken: String,
        @Query("content_id") contentId: String
    ): Call<SimpleModel>

    @GET("api/v1/social/recent_posts")
    fun getRecentPosts(
        @Query("auth_token") authToken: String,
        @Query("platform_code") platformCode: String
    ): Call<RecentPostModel>

    @POST("api/v1/deliverables")
    fun createDeliverable(@Body body: RequestBody): Call<SimpleModel>

    @PUT("api/v1/deliverables")
    fun updateDeliverable(@Body body: RequestBody): Call<SimpleModel>

    /**
     * As with updateProfilePic, the draft form is one prebuilt MultipartBody sent as the body. The
     * pre-approved variants below let Retrofit assemble the parts instead.
     */
    @POST("api/v1/drafts")
    fun createDraft(@Body body: MultipartBody): Call<SimpleModel>

    @PUT("api/v1/drafts")
    fun updateDraft(@Body body: MultipartBody): Call<SimpleModel>

    @Multipart
    @POST("api/v1/drafts/pre_approved")
    fun createDraftForPreAproved(
        @Part media: MultipartBody.Part,
        @Part("auth_token") authToken: RequestBody,
        @Part("content_id") contentId: RequestBody,
        @Part("campaign_id") campaignId: RequestBody
    ): Call<SimpleModel>

    /**
     * Same form as createDraftForPreAproved, sent as a PUT to the same path, so the server can
     * tell create from update only by the method.
     */
    @Multipart
    @PUT("api/v1/drafts/pre_approved")
    fun updateDraftForPreAproved(
        @Part media: MultipartBody.Part,
        @Part("auth_token") authToken: RequestBody,
        @Part("content_id") contentId: RequestBody,
        @Part("campaign_id") campaignId: RequestBody
    ): Call<SimpleModel>

    /**
     * The converter of the Retrofit instance serializes the request object into the body.
     * Call<Any> leaves the answer untyped, so callers can rely only on success or failure.
     */
    @POST("api/v1/ugc/content")
    fun uploadMyGlammContent(@Body request: UploadContentRequest): Call<Any>

    /** Whether a campaign post's caption carries the content's mandatory hashtags. */
    @POST("api/v1/ugc/validate_hashtags")
    fun validateHashtags(@Body request: app.model2.ValidateHashtagRequest): Call<app.model2.ValidateHashtagResponse>

    // Explore

    @GET("api/v1/explore")
    fun getExploreData(@Query("auth_token") authToken: String): Call<Explore>

    /**
     * page is an Int query, so each call fetches a single page. The Explore model is shared with
     * getExploreData.
     */
    @GET("api/v1/influencers")
    fun getInfluencerListData(
        @Query("page") page: Int,
        @Query("auth_token") authToken: String,
        @Query("categories") categories: String
    ): Call<Explore>

    // Payments, bank and KYC

    @GET("api/v1/payments")
    fun getPaymentList(
        @Query("auth_token") authToken: String,
        @Query("filter_type") filterType: String,
        @Query("status") status: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Call<MyPaymentModel?>

    @GET("api/v1/bank_details")
    fun getBankDetails(@Query("auth_token") authToken: String): Call<BankDetailModel?>

    @POST("api/v1/bank_details")
    fun createBankDetails(@Body body: RequestBody): Call<SimpleModel?>

    @PUT("api/v1/bank_details/{id}")
    fun updateBankDetails(@Body body: RequestBody, @Path("id") id: String): Call<SimpleModel?>

    @GET("api/v1/kyc_details")
    fun getKycDetails(@Query("auth_token") authToken: String): Call<KycDetailModel?>

    @POST("api/v1/kyc_details")
    fun createKycDetails(@Body body: RequestBody): Call<SimpleModel?>

    /**
     * An overload of createKycDetails that uploads a document to its own path. The two are told
     * apart by their parameter types, and here the token travels as a form part.
     */
    @Multipart
    @POST("api/v1/kyc_details/document")
    fun createKycDetails(@Part document: MultipartBody.Part, @Part("auth_token") authToken: RequestBody): Call<SimpleModel?>

    @PUT("api/v1/kyc_details/{id}")
    fun updateKycDetails(@Body body: RequestBody, @Path("id") id: String): Call<SimpleModel?>

    /**
     * A multipart overload of updateKycDetails: the record id fills the path while the token
     * travels inside the form.
     */
    @Multipart
    @PUT("api/v1/kyc_details/{id}/document")
    fun updateKycDetails(
        @Part document: MultipartBody.Part,
        @Part("auth_token") authToken: RequestBody,
        @Path("id") id: String
    ): Call<SimpleModel?>
}
