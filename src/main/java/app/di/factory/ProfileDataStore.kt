/*
 * Turns a member id into the filter, URL and body each ProfileClient call needs. client,
 * profileUrl and apiKey are getters, so each call creates a client from Retrofit and reads Remote
 * Config afresh; a changed config value applies from the next call.
 */
package app.di.factory

import api.model.ApiResponseProduct
import api.model.SimpleModel
import app.config.RemoteConfigManager
import app.profile.UserPayoutDetailsRequestModel
import app.profile.UserProfileBaseResponseModel
import com.telnonex.data.profile.ProfileClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The profile calls of ProfileClient over the DI Retrofit. The profile endpoint and its apiKey
 * come from Remote Config ("profileUrl", "profileApiKey"); country and relational data are fixed
 * as in the other stores (IND, with relational data).
 */
class ProfileDataStore(
    private val retrofit: Retrofit,
    private val firebaseRemoteConfig: RemoteConfigManager
) {

    private val client: ProfileClient
        get() = retrofit.create(ProfileClient::class.java)

    private val profileUrl: String
        get() = firebaseRemoteConfig.remoteConfig.getString("profileUrl")

    private val apiKey: String
        get() = firebaseRemoteConfig.remoteConfig.getString("profileApiKey")

    /**
     * The profile entries of one member, with their relational (social) data.
     */
    suspend fun getProfile(memberId: String): Response<UserProfileBaseResponseModel> {
        // Sends {"where":{"memberId":id}} as the filter.
        val filter = JSONObject().put("where", JSONObject().put("memberId", memberId))
        return client.getProfile(profileUrl, "IND", filter, "true", apiKey)
    }

    suspend fun updateProfile(memberId: String, jsonObject: JSONObject): Response<SimpleModel> {
        // The caller's JSON goes out unchanged, typed as UTF-8 JSON.
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // The id becomes the last path segment: base URL "x" and id "42" give "x/42".
        return client.updateProfile("$profileUrl/$memberId", body, apiKey)
    }

    /**
     * Uses neither the Remote Config URL nor the apiKey.
     */
    suspend fun updatePayoutDetails(
        memberId: String,
        payoutDetails: UserPayoutDetailsRequestModel
    ): Response<ApiResponseProduct<SimpleModel>> = client.updatePayoutDetails(memberId, payoutDetails)
}
