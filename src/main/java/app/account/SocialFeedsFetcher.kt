/*
 * Loads one page of social posts for the deliverable submission screen from a suspend function,
 * switching to the main thread for each LiveData write.
 */
package app.account

import app.banking.PrefsHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun SocialFeedsFetcher(viewModel: DeliverableSubmissionViewModel, platform: String) {
    withContext(Dispatchers.Main) {
        viewModel.loading.value = true
    }
    try {
        // Only the first page waits for the delay from fetchResyncDelay before fetching.
        if (viewModel.pageIndex == 0) {
            delay(viewModel.fetchResyncDelay())
        }
        // Only the ig platform yields an account reference; any other platform, or a blank stored
        // insta_user, publishes null posts.
        val accountRef = if (platform == "ig") {
            PrefsHolder.mSharePref.getString("insta_user", "") ?: ""
        } else {
            ""
        }
        if (accountRef.isNotBlank()) {
            val posts = viewModel.campaignRepository.getSocialFeeds(viewModel.pageIndex, accountRef)
            withContext(Dispatchers.Main) {
                viewModel.loading.value = false
                viewModel.pageCount = posts.first
                viewModel.posts.value = posts.second
            }
        } else {
            withContext(Dispatchers.Main) {
                viewModel.loading.value = false
                viewModel.posts.value = null
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.loading.value = false
    }
}
