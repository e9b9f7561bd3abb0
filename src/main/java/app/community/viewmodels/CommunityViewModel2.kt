/*
 * fetchPosts builds a Pager and combines its cached output with two state flows of local edits,
 * removed ids and replacement items, then publishes the result to feed. The vote, like and remove
 * methods only write those flows, and each write re-runs the combine over the pages already
 * loaded. The log methods touch no feed state.
 */
package app.community.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.community2.CommunityDataFactory
import app.community2.CommunityRepository
import app.creditpoints.request.CommunityObject
import app.creditpoints.request.PollItem
import app.creditpoints.request.PostData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The community feed (posts, polls and questions, or the posts of one hashtag) as paged data over
 * CommunityListDataSource. Votes, likes and removals made on screen are laid over the loaded pages
 * by item id, so the list shows them without reloading.
 */
class CommunityViewModel2(val communityRepository: CommunityRepository) : ViewModel() {

    /** Each page as it is loaded. */
    val posts = MutableLiveData<List<CommunityObject>>()

    /** The paged feed, edits applied. */
    val feed = MutableLiveData<PagingData<CommunityObject>?>()
    /**
     * This is the same LiveData object as feed, so observers of either see identical values.
     */
    val pagedPosts = feed

    /**
     * This set only grows, since nothing here takes ids out, so a removed item stays hidden even
     * after fetchPosts restarts the feed.
     */
    private val removedIds = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Holds replacement items by id; a later edit for an id overwrites the earlier one.
     */
    private val updatedItems = MutableStateFlow<Map<String, CommunityObject>>(emptyMap())
    private var feedJob: Job? = null

    /** Starts (or restarts) the feed; a non-blank hashtag gives that hashtag's posts only. */
    fun fetchPosts(hashtag: String?) {
        // Stops the previous collection so an older pager can no longer overwrite feed.
        feedJob?.cancel()
        // Pager calls this lambda for each new paging source, so every refresh gets a fresh source
        // built from the same arguments.
        val pager = Pager(PagingConfig(pageSize = 10)) {
            CommunityDataFactory(communityRepository, viewModelScope, posts, hashtag ?: "").invoke()
        }
        feedJob = viewModelScope.launch {
            // cachedIn keeps the loaded pages, so each re-emission below transforms them rather
            // than reloading. Removal runs before replacement, so a removed item stays hidden even
            // when it was edited.
            pager.flow.cachedIn(viewModelScope)
                .combine(removedIds) { data, removed -> data.filter { (it.communityObjectId ?: "") !in removed } }
                .combine(updatedItems) { data, updated ->
                    data.map { item -> updated[item.communityObjectId ?: ""] ?: item }
                }
                .collectLatest { feed.value = it }
        }
    }

    fun loadPosts(hashtag: String?) = fetchPosts(hashtag)

    /** Shows optionId as the viewer's vote on poll, counted once; animate plays the result animation. */
    fun updateVote(poll: PollItem, optionId: String, animate: Boolean) {
        val id = poll.id ?: return
        // shouldAnimate is set on the object votedFor returns, before that object is stored.
        val voted = poll.votedFor(optionId).apply { shouldAnimate = animate }
        val type = currentType(id, poll)
        updatedItems.value = updatedItems.value + (id to CommunityObject(id, type, voted))
    }

    fun voteForPoll(poll: PollItem, optionId: String, animate: Boolean) = updateVote(poll, optionId, animate)

    /** Shows post as liked or unliked by the viewer, with its like count moved by one. */
    fun updateLike(post: PostData, liked: Boolean) {
        val id = post.postId ?: return
        // For example, 3 likes becomes 4 when liked and 2 when unliked; at 0, unliking stays at 0
        // rather than going negative.
        val likes = post.numberOfLikes ?: 0
        val updated = post.copy(
            isLikedByMe = liked,
            numberOfLikes = if (liked) likes + 1 else if (likes > 0) likes - 1 else 0
        )
        updatedItems.value = updatedItems.value +
            (id to CommunityObject(id, currentType(id, post), updated))
    }

    /** Drops the item with this id from the feed. */
    fun removeById(id: String) {
        removedIds.value = removedIds.value + id
    }

    fun deletePost(postId: String) = removeById(postId)

    /**
     * A type already stored for this id wins. Otherwise a poll with imagePoll true is an image
     * poll, a poll with imagePoll false or null is a text poll, and anything else is a post.
     */
    private fun currentType(id: String, item: Any) =
        updatedItems.value[id]?.communityObjectType ?: when (item) {
            is PollItem -> if (item.imagePoll == true) com.telnonex.community.model.CommunityObjectType.SOCIAL_IMAGE_POLL
            else com.telnonex.community.model.CommunityObjectType.SOCIAL_TEXT_POLL
            else -> com.telnonex.community.model.CommunityObjectType.SOCIAL_POST
        }

    fun logVoteClicks(pollId: String) {
        logClick("vote on poll", pollId)
    }

    fun logViewProductClicks() {
        logClick("view product", "")
    }

    // Adobe action "<app prefix>|beauty creator|<action>", as the other community events.
    private fun logClick(action: String, content: String) {
        // Only the action varies the name, and it is appended after the fixed prefix and section.
        val eventName = "sampleapp-and|beauty creator|$action"
        val event = AdobeTrackActionEvent(
            eventName, eventName, action, content, "beauty creator", "beauty creator",
            "beauty creator", "beauty creator", ""
        )
        AnalyticsDispatcher.dispatch(
            arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(event)))
        )
    }
}
