/*
 * Wraps two CampaignClient calls. Each sends the full endpoint address and the API key, both read
 * from Remote Config at call time, so fetched config changes take effect on the next call.
 */
package app.data.campaign

import app.config.RemoteConfigManager
import app.deliverable.model.ResyncSocialProfileModelRequest
import app.deliverable.model.ResyncSocialProfileModelResponse
import app.deliverable.model.SocialFeedBaseModel
import app.model2.ApiResponseData
import com.telnonex.data.campaign.CampaignClient
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The campaign calls of CampaignClient over the DI Retrofit. The social feed endpoint and its
 * apiKey come from Remote Config ("socialFeedUrl", "socialFeedApiKey"); country and relational
 * data are fixed as in the other stores (IND, with relational data).
 */
class CampaignsDataStore(private val retrofit: Retrofit) {

    /**
     * Each data store builds its own RemoteConfigManager instead of taking one from the graph.
     */
    private val firebaseRemoteConfig = RemoteConfigManager()

    /**
     * Calls retrofit.create on every access, so each request builds a fresh client proxy.
     */
    private val client: CampaignClient
        get() = retrofit.create(CampaignClient::class.java)

    /**
     * One page of the posts of a social account, newest first.
     */
    suspend fun getSocialFeed(accountRef: String, skip: Int, limit: Int): Response<SocialFeedBaseModel> {
        // For accountRef "name", skip 0 and limit 20 this gives
        // {"where":{"owner.username":"name"},"skip":0,"limit":20,"order":"takenAtTimestamp DESC"}.
        val filter = JSONObject()
            .put("where", JSONObject().put("owner.username", accountRef))
            .put("skip", skip)
            .put("limit", limit)
            .put("order", "takenAtTimestamp DESC")
        // The fixed "IND" and "true" fill the positions that the class comment calls country and
        // relational data.
        return client.getSocialFeed(
            firebaseRemoteConfig.remoteConfig.getString("socialFeedUrl"), "IND", filter, "true",
            firebaseRemoteConfig.remoteConfig.getString("socialFeedApiKey")
        )
    }

    /**
     * Asks the social feed service to read the account's profile and posts again; its address is
     * Remote Config's "socialResyncUrl".
     */
    suspend fun resyncUserSocialProfile(source: String, userName: String): Response<ApiResponseData<ResyncSocialProfileModelResponse>> =
        client.resyncUserSocialProfile(
            firebaseRemoteConfig.remoteConfig.getString("socialResyncUrl"),
            ResyncSocialProfileModelRequest(source, userName),
            firebaseRemoteConfig.remoteConfig.getString("socialFeedApiKey")
        )
}
