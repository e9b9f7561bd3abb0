/*
 * Maps the social feed of the stored Instagram account into the picker's post items, and passes
 * profile resync calls through; both go through CampaignsDataStore.
 */
package app.data.campaign

import app.banking.PrefsHolder
import app.config.BackendHosts
import app.deliverable.model.RecentPostModel
import app.deliverable.model.ResyncSocialProfileModelResponse
import e.o.common.result.Result

/**
 * Recent posts of the user's connected social account (the deliverable picker, PostsViewModel),
 * read through the campaigns data store.
 */
class CampaignRepository(private val campaignsDataStore: CampaignsDataStore) {

    /**
     * The latest page of Instagram posts of the stored account ("insta_user"); null when no
     * account is stored or the request fails.
     */
    suspend fun getRecentPosts(platformCode: String): MutableList<RecentPostModel.PostsItem>? {
        // A missing preference reads as empty, which the next line treats as no stored account.
        val accountRef = PrefsHolder.mSharePref.getString("insta_user", "") ?: ""
        // Any platform code other than "ig" gets null.
        if (platformCode != "ig" || accountRef.isBlank()) return null
        // This always asks for the first 20 posts; later pages are never requested.
        val response = campaignsDataStore.getSocialFeed(accountRef, 0, PAGE_SIZE)
        if (!response.isSuccessful) return null
        return response.body()?.data?.map {
            // A shortcode "abc" gives the instagram host followed by "p/abc/"; thumbnailSrc falls
            // back to displayUrl.
            RecentPostModel.PostsItem(
                postId = it.id,
                userPostUrl = BackendHosts.instagram + "p/" + it.shortcode + "/",
                thumbnailUrl = it.thumbnailSrc ?: it.displayUrl,
                description = it.description
            )
        }?.toMutableList()
    }

    /** Has the account of this platform ("ig") read again; the service's message comes back either way. */
    suspend fun resyncUserSocialProfile2(source: String, userName: String): Result<ResyncSocialProfileModelResponse> {
        val response = campaignsDataStore.resyncUserSocialProfile(source, userName)
        val body = response.body()?.data
        // On failure the body is not used, and the HTTP message from response.message() is
        // returned instead.
        return if (response.isSuccessful) Result.success(body, body?.message) else Result.error(response.message(), null)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
