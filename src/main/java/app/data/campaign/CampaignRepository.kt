package app.data.campaign

import app.banking.PrefsHolder
import app.config.BackendHosts
import app.deliverable.model.RecentPostModel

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
        val accountRef = PrefsHolder.mSharePref.getString("insta_user", "") ?: ""
        if (platformCode != "ig" || accountRef.isBlank()) return null
        val response = campaignsDataStore.getSocialFeed(accountRef, 0, PAGE_SIZE)
        if (!response.isSuccessful) return null
        return response.body()?.data?.map {
            RecentPostModel.PostsItem(
                postId = it.id,
                userPostUrl = BackendHosts.instagram + "p/" + it.shortcode + "/",
                thumbnailUrl = it.thumbnailSrc ?: it.displayUrl,
                description = it.description
            )
        }?.toMutableList()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
