/*
 * Loads the first page of a community feed into a LiveData list through CommunityRepository's
 * remote data store. loadContent launches a ContentLoadBlock in viewModelScope, which calls fetch;
 * the fetching flag prevents a second load while one is running.
 */
package app.core.ui.content.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community2.CommunityRepository
import app.creditpoints.request.CommunityObject
import app.datasource.CommunityListDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The creators' GetSocial content that the home screen loads once the user is signed in to
 * GetSocial: the first page of posts of a feed (all topics when the feed is null).
 */
class ContentViewModel(private val communityRepository: CommunityRepository) : ViewModel() {

    val content = MutableLiveData<List<CommunityObject>>()
    private var fetching = false

    /** Starts a load unless one is already running (the home screen also starts a ContentLoadBlock itself). */
    fun loadContent(feed: String?) {
        // A call made while a fetch is running is dropped, even when it asks for another feed.
        if (!fetching) viewModelScope.launch(block = ContentLoadBlock(this, feed))
    }

    internal suspend fun fetch(feed: String?) {
        fetching = true
        try {
            val remoteDataStore = communityRepository.remoteDataStore
            val source = CommunityListDataSource(remoteDataStore, viewModelScope, MutableLiveData(), feed)
            val page = remoteDataStore.getCommunityPosts(feed, false, "", source)
            // A page with no data publishes an empty list, so observers always get a non-null
            // value.
            content.value = page.postList.data ?: emptyList()
        } finally {
            // Reset in finally, so a failed or cancelled fetch does not block later loads.
            fetching = false
        }
    }
}

/** Loads the first page of feed into the view model's content. */
class ContentLoadBlock(private val viewModel: ContentViewModel, private val feed: String?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetch(feed)
}
