/*
 * Connects and disconnects the user's social accounts (Instagram personal and business, Facebook,
 * Facebook pages, Twitter, YouTube) through backend calls and reports each outcome through
 * LiveData. Every call follows the same pattern: set loading and completed, send a JSON body that
 * carries the stored user_auth_token, and handle the result in an ApiCallback on the main thread.
 * Connected usernames are written to or removed from PrefsHolder.mSharePref under one key per
 * platform. The personal Instagram flow takes two steps: fetchRecentInstaPosts reads the profile
 * from Instagram, then connectPersonalInsta forwards that JSON to the backend. The companion
 * helpers parse authentication responses and send Adobe analytics events for the instance passed
 * to them.
 */
package app.account

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.config.BackendHosts
import app.profile.tracking.ProfileUpdateTracker
import app.banking.PrefsHolder
import api.model.SimpleModel
import api.model.SocialConnectModel
import api.model.SocialConnectedProfiles
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.telnonex.analytics.AnalyticsConstants.SocialPlatform
import com.telnonex.network.ApiServices
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SocialAccountViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Receives the error text from failed calls; fetchRecentInstaPosts turns a 404 into a username
     * prompt instead.
     */
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Filled only by the fb_page branch of submitConnection, with the pages from a successful
     * facebook_pages response, so the UI can offer them for connectFacebookPage.
     */
    val pages: MutableLiveData<List<SocialConnectModel.FacebookPage>> = MutableLiveData()
    /**
     * Receives a connected profile after a connect, or a mostly empty profile whose platformName
     * says which account removeAccount2 removed.
     */
    var userProfile: MutableLiveData<SocialConnectedProfiles> = MutableLiveData()
    /**
     * Read by both analytics helpers to choose the "signup" or "my profile" label; set it before
     * any call that logs an event.
     */
    var isSignup: Boolean = false

    /**
     * Logs full request and response bodies for the private client built in init.
     */
    val loggingInterceptor: HttpLoggingInterceptor
    /**
     * Used only by the Retrofit instance in fetchRecentInstaPosts; the other calls go through
     * ApiServiceProvider.getService().
     */
    val httpClient: OkHttpClient
    /**
     * Lenient Gson, so the Instagram response is accepted even if it is not strictly valid JSON.
     */
    val gson: Gson
    /**
     * Set only by submitConnection; connectFacebookPage reads it on success, so a submitConnection
     * call must come first or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var username: String

    /**
     * Builds the client with a 1 minute connect timeout, a 180 second read timeout and a 15 minute
     * write timeout.
     */
    init {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        this.loggingInterceptor = loggingInterceptor
        gson = GsonBuilder()
            .setLenient()
            .create()
        val httpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(180, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.MINUTES)
            .addInterceptor(loggingInterceptor)
            .build()
        this.httpClient = httpClient
    }

    /**
     * Sends auth_token and page_id for a page picked from the pages list. On success it stores the
     * username from the earlier submitConnection under fb_page_user. It posts a profile built from
     * the arguments, not from the response body.
     */
    fun connectFacebookPage(pageId: String, pageName: String) {
        loading.setValue(true)
        completed.setValue(false)
        var params: JSONObject? = JSONObject()
        // getString is given "" as its default, so a missing token is sent as an empty string
        // rather than null.
        var token: String? = PrefsHolder.mSharePref.getString("user_auth_token", "")!!
        params!!.put("auth_token", token)
        params.put("page_id", pageId)

        ApiServiceProvider.getService().connectFacebookPage(
            params.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaType()
            )
        )
            .enqueue(object : ApiCallback<SocialConnectModel>() {
                override fun onError(code: Int, message: String) {
                    loading.setValue(false)
                    errorMessage.setValue(message)
                }

                override fun onSuccess(response: Response<SocialConnectModel>) {
                    loading.setValue(false)
                    completed.setValue(true)
                    // With a null body, completed is still true but no profile is posted and
                    // nothing is stored.
                    if (response.body() != null) {
                        PrefsHolder.mSharePref
                            .edit()
                            .putString("fb_page_user", username)
                            .apply()
                        var result: String? = response.body().toString()
                        var fbPage: SocialConnectedProfiles? = SocialConnectedProfiles()
                        fbPage!!.pageId = pageId
                        fbPage.pageName = pageName
                        // The fixed "facebookpage" name and the zero counts mark the new page as
                        // valid and public before the backend reports any statistics.
                        fbPage.platformName = "facebookpage"
                        fbPage.isPrivateAccount = false
                        fbPage.reachCount = "0"
                        fbPage.viewsCount = "0"
                        fbPage.isValid = true
                        userProfile.postValue(fbPage)
                    }
                }
            })
    }

    /**
     * Recent posts come from Instagram (BackendHosts.instagram) through a separate Retrofit that
     * uses the view model's own client and lenient Gson, not the shared ApiServices instance.
     */
    fun fetchRecentInstaPosts(userName: String) {
        // loading stays true through the whole two-step flow and is cleared by this callback or by
        // connectPersonalInsta.
        loading.setValue(true)
        completed.setValue(false)
        var retrofit: Retrofit? = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(BackendHosts.instagram)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        val service = retrofit!!.create(ApiServices::class.java)
        service.getRecentInstaPersonalPosts(userName).enqueue(object : ApiCallback<JsonObject>() {
            // On 429 the error message is still shown, and then a connect attempt is made anyway.
            override fun onError(code: Int, message: String) {
                loading.setValue(false)
                errorMessage.setValue(
                    if (code == 404) "Please enter a valid username" else message
                )
                // Rate limited: connect with an empty profile carrying only the entered username
                if (code == 429) {
                    var params: JSONObject? = JSONObject()
                    var token: String =
                        PrefsHolder.mSharePref
                            .getString("user_auth_token", "")!!
                    // Only auth_token and data are sent; the personal Instagram connect takes no
                    // authentication_code or platform_code.
                    params!!.put("auth_token", token)
                    var dataStr: String?
                    dataStr = "{\n" +
                            "  \"logging_page_id\": \"\",\n" +
                            "  \"show_suggested_profiles\": false,\n" +
                            "  \"show_follow_dialog\": false,\n" +
                            "  \"graphql\": {\n" +
                            "    \"user\": {\n" +
                            "      \"biography\": \"\",\n" +
                            "      \"blocked_by_viewer\": false,\n" +
                            "      \"restricted_by_viewer\": null,\n" +
                            "      \"country_block\": false,\n" +
                            "      \"external_url\": null,\n" +
                            "      \"external_url_linkshimmed\": null,\n" +
                            "      \"edge_followed_by\": {\n" +
                            "        \"count\": 0\n" +
                            "      },\n" +
                            "      \"fbid\": \"\",\n" +
                            "      \"followed_by_viewer\": false,\n" +
                            "      \"edge_follow\": {\n" +
                            "        \"count\": 0\n" +
                            "      },\n" +
                            "      \"follows_viewer\": false,\n" +
                            "      \"full_name\": \"\",\n" +
                            "      \"has_ar_effects\": false,\n" +
                            "      \"has_clips\": false,\n" +
                            "      \"has_guides\": false,\n" +
                            "      \"has_channel\": false,\n" +
                            "      \"has_blocked_viewer\": false,\n" +
                            "      \"highlight_reel_count\": 0,\n" +
                            "      \"has_requested_viewer\": false,\n" +
                            "      \"id\": \"\",\n" +
                            "      \"is_business_account\": false,\n" +
                            "      \"is_joined_recently\": false,\n" +
                            "      \"business_category_name\": null,\n" +
                            "      \"overall_category_name\": null,\n" +
                            "      \"category_enum\": null,\n" +
                            "      \"category_name\": null,\n" +
                            "      \"is_private\": false,\n" +
                            "      \"is_verified\": false,\n" +
                            "      \"edge_mutual_followed_by\": {\n" +
                            "        \"count\": 0,\n" +
                            "        \"edges\": []\n" +
                            "      },\n" +
                            "      \"profile_pic_url\": \"\",\n" +
                            "      \"profile_pic_url_hd\": \"\",\n" +
                            "      \"requested_by_viewer\": false,\n" +
                            "      \"should_show_category\": false,\n" +
                            "      \"username\": " + JSONObject.quote(userName) + ",\n" +
                            "      \"connected_fb_page\": null,\n" +
                            "      \"edge_related_profiles\": {},\n" +
                            "      \"edge_felix_video_timeline\": {},\n" +
                            "      \"edge_owner_to_timeline_media\": {},\n" +
                            "      \"edge_saved_media\": {},\n" +
                            "      \"edge_media_collections\": {}\n" +
                            "    }\n" +
                            "  }\n" +
                            "}"
                    // Parsing the text with JSONObject nests it as a JSON object, not as a string.
                    // JSONObject.quote above escapes quotes and backslashes in the username so
                    // this parse does not fail.
                    params.put("data", JSONObject(dataStr))
                    // loading was already set to false above, so the UI stops showing progress
                    // while this second request runs.
                    connectPersonalInsta(params, userName)
                }
            }

            override fun onSuccess(response: Response<JsonObject>) {
                // completed is not set here; it becomes true only when applyAuthResponse accepts
                // the backend reply.
                var data: JsonObject? = null
                var params: JSONObject?
                if (response.body() != null) {
                    params = JSONObject()
                    var token: String =
                        PrefsHolder.mSharePref
                            .getString("user_auth_token", "")!!
                    params.put("auth_token", token)
                    data = response.body()
                    // Converts Gson's JsonObject to org.json by serializing to text and parsing
                    // again, so it can be placed under "data".
                    var dataStr: String = data!!.toString()
                    params.put("data", JSONObject(dataStr))
                    connectPersonalInsta(params, userName);
                } else {
                    loading.setValue(false)
                }
            }
        })
    }

    fun connectInstagram(authCode: String, plateformCode: String, userName: String) {
        // A fresh empty object, so the request carries only the three keys that submitConnection
        // adds.
        var object2: JSONObject = JSONObject()
        submitConnection(authCode, plateformCode, userName, object2)
    }

    /**
     * Adds auth_token, authentication_code and platform_code to paramObject itself, so any keys
     * the caller already put there are sent as well. It also records userName for a later
     * connectFacebookPage call.
     */
    fun submitConnection(authCode: String,
    plateformCode: String,
    userName: String,
    paramObject: JSONObject) {
        username = userName
        loading.setValue(true)
        completed.setValue(false)
        var token: String =
            PrefsHolder.mSharePref.getString("user_auth_token", "")!!
        paramObject.put("auth_token", token)
        paramObject.put("authentication_code", authCode)
        paramObject.put("platform_code", plateformCode)
        val body = paramObject.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        ApiServiceProvider.getService().connectInsta(body)
            .enqueue(object : ApiCallback<JsonObject>() {
                override fun onError(code: Int, message: String) {
                    loading.setValue(false)
                    errorMessage.setValue(message)
                    logSocialEvent(this@SocialAccountViewModel, plateformCode, false)
                }

                // Stores userName under the key for the platform code. Unknown codes store nothing
                // but are still parsed as an authentication response.
                override fun onSuccess(response: Response<JsonObject>) {
                    loading.setValue(false)
                    var parsePayload = true
                    if ("ig" == plateformCode) {
                        val username = userName
                        PrefsHolder.mSharePref
                            .edit()
                            .putString("insta_user", username)
                            .apply()
                    } else if ("igb" == plateformCode) {
                        val username = userName
                        PrefsHolder.mSharePref
                            .edit()
                            .putString("insta_user_busness", username)
                            .apply()
                    } else if ("fb" == plateformCode) {
                        val username = userName
                        PrefsHolder.mSharePref
                            .edit()
                            .putString("fb_user", username)
                            .apply()
                    } else if ("fb_page" == plateformCode) {
                        val username = userName
                        PrefsHolder.mSharePref
                            .edit()
                            .putString("fb_page_user", username)
                            .apply()
                        // A fb_page reply lists pages instead of a user_authentication profile, so
                        // it skips applyAuthResponse and is handled in the branch below.
                        parsePayload = false
                    } else if ("tw" == plateformCode) {
                        val username = userName
                        PrefsHolder.mSharePref
                            .edit()
                            .putString("twitter_user", username)
                            .apply()
                    } else if ("yt" == plateformCode) {
                        val username = userName
                        PrefsHolder.mSharePref
                            .edit()
                            .putString("yt_user", username)
                            .apply()
                    }
                    // applyAuthResponse sets completed again and posts a profile only if it finds
                    // data.success true with a user_authentication object.
                    if (parsePayload) {
                        completed.setValue(true)
                        loading.setValue(false)
                        applyAuthResponse(this@SocialAccountViewModel, response.body())
                    } else if (response.body() != null) {
                        val root = this@SocialAccountViewModel
                        val payload: JsonObject = response.body()!!
                        Timber.d("connect - $payload")

                        // The top-level success must be a JSON boolean; if facebook_pages is
                        // missing or null, pages gets no value and completed keeps the value set
                        // at the start.
                        if (payload.has("success") && payload.get("success").asBoolean && payload.has(
                                "facebook_pages"
                            )
                        ) {
                            val j4 = payload.get("facebook_pages")
                            if (j4 !is JsonNull) {
                                // deepCopy parses a copy, so the logged payload is not affected; a
                                // fresh Gson is used here, not the lenient view model instance.
                                val model = Gson().fromJson(payload.deepCopy(), SocialConnectModel::class.java)
                                root.completed.setValue(true)
                                root.loading.setValue(false)
                                root.pages.setValue(model.facebookPage as List<SocialConnectModel.FacebookPage>?)
                            }
                        }
                    }
                    // The event is logged as a success whenever the HTTP call succeeds, even if
                    // the payload was rejected by the checks above.
                    logSocialEvent(this@SocialAccountViewModel, plateformCode, true)
                    loading.setValue(false)
                }
            })
    }

    /**
     * Sends event91 for the chosen platform. Because the builder starts with the non-blank prefix,
     * a "|" goes before every entry. For example, pSignup true gives "brandapp-and|signup|social
     * profiles". The two strings built below are identical and fill the first two event fields.
     */
    fun logPlatformEvent(pSignup: Boolean, socialPlatform: SocialPlatform) {
        val prop10 = "brandapp-and"
        val prop11 = ProfileUpdateTracker::class.java.simpleName
        val prop9 = if (pSignup) "signup" else "my profile"
        val p2 = "social profiles"
        val props_core = arrayListOf(prop9, p2)
        // Event data is the channel prefix followed by the entries, joined with "|"
        var props_core1: StringBuilder = StringBuilder(prop10)
        for (str in props_core) {
            if (!props_core1.isBlank()) {
                props_core1.append("|")
            }
            props_core1.append(str)
        }
        val prop12: String = props_core1.toString()
        val prop13 = arrayListOf(prop9, p2)
        props_core1 = StringBuilder(prop10)
        for (str2 in prop13) {
            if (!props_core1.isBlank()) {
                props_core1.append("|")
            }
            props_core1.append(str2)
        }
        val prop14: String = props_core1.toString()
        val prop15 = socialPlatform.platform
        val adobeEvent = AdobeTrackActionEvent(prop12, prop14, prop15, prop9, prop9, prop9, prop9, prop9, "event91")
        Timber.d(prop11 + ":logOnClick:adobeOnClick:" + adobeEvent)
        AnalyticsDispatcher.dispatchProviders(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(adobeEvent))))
    }

    companion object {
        /**
         * Posts a profile only for a payload shaped like
         * {"data":{"success":true,"user_authentication":{...}}}. Any other shape, a null payload
         * or a JsonNull at either level does nothing. Callers clear loading before calling it.
         */
        fun applyAuthResponse(root: SocialAccountViewModel, payload: JsonObject?) {
            var details: String?
            if (payload != null) {
                val tag = "connect - " + payload
                Timber.d(tag)
                if (payload.has("data")) {
                    val j5: JsonElement? = payload.get("data")
                    if (j5 !is JsonNull) {
                        val nj = payload.getAsJsonObject("data")
                        if (nj.has("success") && nj.get("success").asBoolean && nj.has("user_authentication")
                        ) {
                            val j = nj.get("user_authentication")
                            if (j !is JsonNull) {
                                // Converted to text and parsed again with a fresh Gson into
                                // SocialConnectedProfiles.
                                details = nj.get("user_authentication").deepCopy().toString()
                                val profile = Gson().fromJson(details,
                                    SocialConnectedProfiles::class.java)
                                root.completed.setValue(true)
                                // postValue delivers the profile on a later main thread frame,
                                // after completed has already been set with setValue.
                                root.userProfile.postValue(profile)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Maps the short platform code to a SocialPlatform. Codes with no mapping, including "tw",
         * give NONE and nothing is sent. The event is event92 with "successful", or event93 with
         * "failure".
         */
        fun logSocialEvent(
            softReference: SocialAccountViewModel, platform: String, pDone: Boolean) {
            val prop11 = "brandapp-and"
            val prop13 = ProfileUpdateTracker::class.java.simpleName
            val socialPlatform: SocialPlatform = when (platform) {
                "ig" -> {
                    SocialPlatform.INSTAGRAM
                }
                "fb" -> {
                    SocialPlatform.FACEBOOK
                }
                "yt" -> {
                    SocialPlatform.YOUTUBE
                }
                "fb_page" -> {
                    SocialPlatform.FACEBOOK_PAGE
                }
                "igb" -> {
                    SocialPlatform.INSTAGRAM_BUSINESS
                }
                else -> {
                    SocialPlatform.NONE
                }
            }
            if (socialPlatform != SocialPlatform.NONE) {
                val prop9: String
                val prop16: String
                val viewModel: SocialAccountViewModel = softReference
                // softReference is a normal reference to the view model; only isSignup is read
                // from it.
                val prop10 = if (viewModel.isSignup) "signup" else "my profile"
                val p2 = "social profiles"
                if (pDone) {
                    prop9 = "event92"
                    prop16 = "successful"
                } else {
                    prop9 = "event93"
                    prop16 = "failure"
                }
                // For example, a failed connect outside signup gives "brandapp-and|my
                // profile|social profiles|failure" for both strings.
                val props_core = arrayListOf(prop10, p2, prop16)
                var props_core13: StringBuilder = StringBuilder(prop11)
                for (str in props_core) {
                    if (!props_core13.isBlank()) {
                        props_core13.append("|")
                    }
                    props_core13.append(str)
                }
                val prop12: String = props_core13.toString()
                val prop14 = arrayListOf(prop10, p2, prop16)
                props_core13 = StringBuilder(prop11)
                for (str2 in prop14) {
                    if (!props_core13.isBlank()) {
                        props_core13.append("|")
                    }
                    props_core13.append(str2)
                }
                val prop17: String = props_core13.toString()
                val prop18 = socialPlatform.platform
                val adobeEvent = AdobeTrackActionEvent(prop12, prop17, prop18, prop10, prop10, prop10, prop10, prop10, prop9)
                Timber.d(prop13 + ":logOnClick:adobeOnClick:" + adobeEvent)
                AnalyticsDispatcher.dispatchProviders(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(adobeEvent))))
            }
        }
    }

    /**
     * Second step of the personal Instagram flow. Success and failure are always logged under
     * "ig", and insta_user is stored on any HTTP success, before the reply is checked.
     */
    fun connectPersonalInsta(params: JSONObject, userName: String) {
        ApiServiceProvider.getService().connectInstagramPersonal(
            params.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaType()
            )
        )
            .enqueue(object : ApiCallback<JsonObject>() {
                override fun onError(code: Int, message: String) {
                    loading.setValue(false)
                    errorMessage.setValue(message)
                    logSocialEvent(this@SocialAccountViewModel, "ig", false)
                }

                override fun onSuccess(response: Response<JsonObject>) {
                    logSocialEvent(this@SocialAccountViewModel, "ig", true)
                    var username = userName
                    PrefsHolder.mSharePref.edit().putString("insta_user", username).apply()
                    loading.setValue(false)
                    // completed becomes true only if the reply has the data.user_authentication
                    // shape.
                    applyAuthResponse(this@SocialAccountViewModel, response.body())
                }
            })
    }

    /**
     * Accepts either the short code or the long platform name. Keys are removed with commit, which
     * writes synchronously, so they are gone before userProfile is posted.
     */
    fun removeAccount2(plateformCode: String) {
        loading.setValue(true)
        completed.setValue(false)
        var parmOjbect: JSONObject = JSONObject()
        var token: String? =
            PrefsHolder.mSharePref.getString("user_auth_token", "")!!
        parmOjbect.put("auth_token", token)
        parmOjbect.put("platform_code", plateformCode)
        var body = parmOjbect.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        var apiServices: ApiServices? = ApiServiceProvider.getService()
        apiServices!!.removeAccount(body)
            .enqueue(object : ApiCallback<SimpleModel>() {
                override fun onError(code: Int, message: String) {
                    loading.setValue(false)
                    errorMessage.setValue(message)
                }

                override fun onSuccess(response: Response<SimpleModel>) {
                    loading.setValue(false)
                    // A body that is null, has a null success or has success false only clears
                    // loading: completed stays false and errorMessage is not set.
                    if (response.body() != null && response.body()!!.success != null) {
                        if (response.body()!!.success!!) {
                            completed.setValue(true)
                            // Any success posts this profile, even for an unrecognised code, in
                            // which case no key is removed and platformName is not set.
                            var profile: SocialConnectedProfiles? =
                                SocialConnectedProfiles()
                            if ("fb" == plateformCode || "facebook" == plateformCode) {
                                profile!!.platformName = "facebook"
                                PrefsHolder.mSharePref
                                    .edit()
                                    .remove("fb_user")
                                    .commit()
                            } else if ("ig" == plateformCode || "instagram" == plateformCode) {
                                profile!!.platformName = "instagram"
                                PrefsHolder.mSharePref
                                    .edit()
                                    .remove("insta_user")
                                    .commit()
                            } else if ("igb" == plateformCode || "instagram business" == plateformCode) {
                                profile!!.platformName = "instagram business"
                                PrefsHolder.mSharePref
                                    .edit()
                                    .remove("insta_user_busness")
                                    .commit()
                            } else if ("twitter" == plateformCode || "tw" == plateformCode) {
                                PrefsHolder.mSharePref
                                    .edit()
                                    .remove("twitter_user")
                                    .commit()
                            } else if ("youtube" == plateformCode || "yt" == plateformCode) {
                                profile!!.platformName = "youtube"
                                PrefsHolder.mSharePref
                                    .edit()
                                    .remove("yt_user")
                                    .commit()
                            } else if ("fb_page" == plateformCode) {
                                profile!!.platformName = "fb_page"
                                PrefsHolder.mSharePref
                                    .edit()
                                    .remove("fb_page_user")
                                    .commit()
                            }
                            userProfile.postValue(profile)
                            // The server's message, if it has one, is shown as a short Toast using
                            // the application context.
                            if (response.body()!!.message != null) {
                                Toast.makeText(
                                    application,
                                    "" + response.body()!!.message!!,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            })
    }

}
