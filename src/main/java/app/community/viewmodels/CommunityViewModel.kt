/*
 * Backs the community screens by passing likes, poll actions, votes, post removal, reports, group
 * sharing and user search to the GetSocial Communities SDK and to the injected repositories, then
 * answering through caller callbacks and LiveData flags. The current user's public properties
 * "user_likes", "user_posts" and "user_comments" serve as running counters; each is read from the
 * local user object, changed and written back with updateDetails. A successful like, poll vote or
 * comment also credits points through CreditPointsRepository in viewModelScope. Likes and comments
 * dispatch an Adobe track-action event as well, and the caller's callback runs last.
 */
package app.community.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.analytics2.session.SessionTag
import app.banking.AppConstants
import app.community2.CommunityRepository
import app.community2.CreditPointsRepository
import app.creditpoints.request.CommunityActionRequest
import app.creditpoints.request.PollItem
import app.creditpoints.request.PostData
import app.groups.postinteraction.PostLikeLiveData
import app.groups.postinteraction.VotePollLiveData
import app.groups.repository.GroupSaver
import app.utils.CoroutineUtils
import app.utils.generateShareLink
import com.telnonex.community.CommunityHelper
import com.telnonex.network.Client
import im.getsocial.sdk.Communities
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.GetSocialError
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.GetSocialActivity
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.RemoveActivitiesQuery
import im.getsocial.sdk.communities.ReportingReason
import im.getsocial.sdk.communities.User
import im.getsocial.sdk.communities.UserUpdate
import im.getsocial.sdk.communities.UsersQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

/**
 * The poll and vote calls go through communityRepository.remoteDataStore, createGroupRepository
 * goes only to the share-link job, and creditGlammPoints receives every point-credit request.
 */
class CommunityViewModel(
    val communityRepository: CommunityRepository,
    val createGroupRepository: GroupSaver,
    val creditGlammPoints: CreditPointsRepository,
) :
    ViewModel() {

    /**
     * Both values come from getInstance rather than being built here, so whether screens share
     * them is decided by those classes.
     */
    val communityFeed: VotePollLiveData =
        VotePollLiveData.getInstance()
    val userProfileHelper: PostLikeLiveData = PostLikeLiveData.getInstance()

    var likeState = MutableLiveData(false)

    /** Set to true once the user has created a poll. */
    val pollCreated = MutableLiveData<Boolean?>(null)

    /** Set to true once the user has created a question. */
    val questionCreated = MutableLiveData<Boolean?>(null)

    /** Set to true to reload the community feed from its start (pull to refresh). */
    val state = MutableLiveData<Boolean?>(null)

    /**
     * With like true this adds a "like" reaction and with like false it removes it. function gets
     * true after the SDK reports success and false after it reports failure. Only the add path
     * credits points and sends analytics.
     */
    fun toggleLike(postData: PostData, like: Boolean, function: (Boolean) -> Unit) {
        if (like) {
            Communities.addReaction("like", postData.postId,
                {
                    // Called with like, which is true on this branch, so a successful like
                    // raises the stored count.
                    updateLikeCount(like)
                    creditUserGlammPoints(
                        AppConstants.CommunityAction.LIKE_POST.slug,
                        postData.postId ?: ""
                    )

                    val tag = SessionTag::class.java.simpleName
                    // Adobe event name: app prefix followed by the event parts, joined by "|"
                    val eventName = StringBuilder("sampleapp-and").apply {
                        arrayListOf("beauty creator", "like post").forEach {
                            if (isNotBlank()) append("|")
                            append(it)
                        }
                    }.toString()
                    val likeEvent = AdobeTrackActionEvent(
                        eventName,
                        eventName,
                        "Like",
                        "like post",
                        "beauty creator",
                        "beauty creator",
                        "beauty creator",
                        "beauty creator",
                        "event130"
                    )
                    Timber.d("$tag:logOnClick:adobeOnClick:$likeEvent")
                    AnalyticsDispatcher.dispatch(
                        arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(likeEvent)))
                    )

                    // The counter update above is asynchronous, so this callback can run before
                    // the new like count is saved.
                    function.invoke(true)
                    Timber.d("${postData.postId} liked ${!like} successfully")
                },
                {
                    function.invoke(false)
                    Timber.d("${postData.postId} liked ${!like} failure")
                }
            )
        } else {
            Communities.removeReaction("like", postData.postId,
                {
                    updateLikeCount(like)
                    function.invoke(true)
                    Timber.d("${postData.postId} unliked ${!like} successfully")
                },
                {
                    function.invoke(false)
                    Timber.d("${postData.postId} unliked ${!like} failure")
                }
            )
        }
    }

    /**
     * A missing or non-numeric "user_likes" counts as 0. With a stored "4", a like writes "5" and
     * an unlike writes "3". With 0 stored, an unlike writes "0", so the count stays at zero or
     * above. Only the outcome is logged; callers are not told.
     */
    fun updateLikeCount(like: Boolean) {
        val totalLikes = if (GetSocial.getCurrentUser().publicProperties.containsKey(
                "user_likes"
            )
        ) GetSocial.getCurrentUser().publicProperties["user_likes"]?.toIntOrNull() ?: 0 else 0
        val newCount = if (like) totalLikes + 1 else if (totalLikes > 0) totalLikes - 1 else 0
        GetSocial.getCurrentUser().updateDetails(
            UserUpdate().setPublicProperty("user_likes", "$newCount"),
            {
                Timber.d("Community Total Likes $newCount")
            },
            {
                Timber.d("Community Exception ${it.message}")
            }
        )
    }

    /**
     * Reads "user_posts" the same way as the like counter: missing or unparsable counts as 0. A
     * stored "1" becomes "2" on create and "0" on removal.
     */
    fun updatePostCount(isPostCreated: Boolean) {
        val totalPosts = if (GetSocial.getCurrentUser().publicProperties.containsKey(
                "user_posts"
            )
        ) GetSocial.getCurrentUser().publicProperties["user_posts"]?.toIntOrNull() ?: 0 else 0
        val newPostCount = if (isPostCreated) totalPosts + 1 else totalPosts - 1
        GetSocial.getCurrentUser().updateDetails(
            UserUpdate().setPublicProperty("user_posts", "$newPostCount"),
            {
                Timber.d("Community Total Posts $newPostCount")
            },
            {
                Timber.d("Community Exception ${it.message}")
            }
        )
    }

    /**
     * Callers pass the action's slug as platform and a post or poll id as slug. The launch is tied
     * to viewModelScope, so it is cancelled when the ViewModel is cleared, and the repository's
     * result is not used here.
     */
    fun creditUserGlammPoints(platform: String, slug: String) {
        viewModelScope.launch {
            val request = CommunityActionRequest()
            request.platform = platform
            request.slug = slug
            creditGlammPoints.getCreditPoints(request)
        }
    }

    /**
     * The repository call runs on Dispatchers.IO. A null response or one that is not successful
     * skips function, so the caller hears only about success.
     */
    fun actionOnPoll(
        pollAction: CommunityHelper.PostAction,
        pollId: String, function: () -> Unit
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                communityRepository.remoteDataStore.actionOnPoll(pollAction, pollId)
            }?.let { response ->
                if (response.isSuccessful)
                    function.invoke()
            }
        }
    }

    /**
     * A new Client is created from the repository's Retrofit instance on each vote. The body
     * carries "pollId", which is empty when poll.id is null, and "optionId".
     */
    fun makePollVoteCall(poll: PollItem, optionId: String, function: () -> Unit) {
        viewModelScope.launch {
            val voteResponse = try {
                withContext(Dispatchers.IO) {
                    communityRepository.remoteDataStore.retrofit.create(Client::class.java)
                        .addVoteToPoll(
                            hashMapOf(
                                "pollId" to poll.id.orEmpty(),
                                "optionId" to optionId
                            )
                        )
                }
            } catch (e: IOException) {
                // After a network IOException the coroutine ends here, so neither the points
                // credit nor function runs.
                Timber.d("Poll vote exception ${e.message}")
                return@launch
            }
            // Points are credited before function, and only for a successful response.
            voteResponse.let { response ->
                if (response.isSuccessful) {
                    creditUserGlammPoints(
                        AppConstants.CommunityAction.VOTE_POLL.slug,
                        poll.id.orEmpty()
                    )
                    function.invoke()
                }
            }
        }
    }

    /**
     * Removes one post through the SDK. On success the user's post count goes down and function
     * runs. The failure lambda is empty, so function does not run when removal fails.
     */
    fun removePost(postId: String, function: () -> Unit) {
        val listOfPosts = ArrayList<String>()
        listOfPosts.add(postId)
        Communities.removeActivities(
            RemoveActivitiesQuery
                .activities(listOfPosts), {
                Timber.d("Post deleted $postId")
                updatePostCount(false)
                function.invoke()
            }, { }
        )
    }

    /**
     * The post's author gets DELETE and everyone else gets MARK_AS_INAPPROPRIATE. A null
     * getSocialUserId never equals the non-null userId, so it yields MARK_AS_INAPPROPRIATE.
     */
    fun resolvePollAction(data: PostData, userId: String): CommunityHelper.PostAction {
        return if (data.getSocialUserId.equals(userId)) CommunityHelper.PostAction.DELETE
        else CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE
    }


    /**
     * The escaped "\$" makes the keys the literal "$og_title", "$og_description" and
     * "$og_image_url". When the link is ready, ShareUrlUpdateJob receives the group repository,
     * the group and the URL inside viewModelScope.
     */
    fun shareGroup(context: Context, group: Group) {
        CoroutineUtils.generateShareLink(
            context, hashMapOf(
                "destination" to "group_details",
                "action" to "show",
                "groupId" to group.id,
                "\$og_title" to group.title,
                "\$og_description" to group.description,
                "\$og_image_url" to group.avatarUrl
            )
        ) { shareUrl ->
            viewModelScope.launch {
                ShareUrlUpdateJob(
                    createGroupRepository, group, shareUrl
                )
            }
        }
    }

    /**
     * The reason is always INAPPROPRIATE_CONTENT with a fixed comment. Success is only logged and
     * failure is ignored.
     */
    fun reportPost(postId: String) {
        Communities.reportActivity(postId, ReportingReason.INAPPROPRIATE_CONTENT,
            "Inappropriate Content", {
                Timber.d("Post with $postId marked as inappropriate")
            }, { })
    }

    /**
     * Written only by setLoading; the shown code never sets it back to null.
     */
    var operationResult = MutableLiveData<Boolean?>(null)
    /** Set true when a group's feed should go back to its first post, and when a group's screen should load the group again. */
    val shouldMoveToTop = MutableLiveData<Boolean>()
    val refreshGroupDetails = MutableLiveData<Boolean>()
    /** Finds the users whose names match the query, for the mention suggestions. */
    fun searchUsers(query: String, callback: (List<Pair<String, String>>) -> Unit) {
        // Both outcomes go through the companion handlers, so callback receives a list whether the
        // query succeeds or fails.
        Communities.getUsers(PagingQuery(UsersQuery.find(query)), { onUsersLoaded(callback, it) }, { onUsersLoadFailed(callback, it) })
    }

    /**
     * LiveData.setValue must run on the main thread, so callers on a background thread cannot use
     * this directly.
     */
    fun setLoading(isLoading: Boolean) {
        operationResult.setValue(isLoading)
    }

    /**
     * These handlers take the callback or ViewModel as a parameter instead of using an instance.
     */
    companion object {
        /**
         * Each user becomes a (displayName, id) pair in result order. A null result or an empty
         * page gives an empty list, so callback runs exactly once per call.
         */
        fun onUsersLoaded(
            callback: (List<Pair<String, String>>) -> Unit,
            users: PagingResult<User>?
        ) {
            Timber.d("list of users $users")
            users?.let {
                if (it.entries.isNotEmpty()) {
                    val userNameList = mutableListOf<Pair<String, String>>()
                    it.entries.forEach { user ->
                        userNameList.add(Pair(user.displayName, user.id))
                    }
                    callback(userNameList)
                } else callback(emptyList())
            } ?: callback(emptyList())
        }

        /**
         * The error only reaches the log, and the caller sees the same empty list as for a search
         * with no matches.
         */
        fun onUsersLoadFailed(
            callback: (List<Pair<String, String>>) -> Unit,
            error: GetSocialError?
        ) {
            Timber.d("list of users exception ${error?.cause}")
            callback(emptyList())
        }

        /**
         * function runs in both branches. A null activity skips all side effects. Otherwise a
         * missing "user_comments" becomes "1", the analytics event is sent, and points are
         * credited against the activity id (empty if null).
         */
        fun onCommentPosted(
            function: () -> Unit,
            viewModel: CommunityViewModel,
            activity: GetSocialActivity?
        ) {
            if (activity == null) {
                function.invoke()
            } else {
                val totalComments =
                    if (GetSocial.getCurrentUser().publicProperties.containsKey(
                            "user_comments"
                        )
                    ) GetSocial.getCurrentUser().publicProperties["user_comments"]?.toIntOrNull() ?: 0 else 0
                val newCount = totalComments + 1
                GetSocial.getCurrentUser().updateDetails(
                    UserUpdate().setPublicProperty("user_comments", "$newCount"),
                    {
                        Timber.d("Community Total Comments $newCount")
                    },
                    {
                        Timber.d("Community Exception ${it.message}")
                    }
                )

                val tag = SessionTag::class.java.simpleName
                // Adobe event name: app prefix followed by the event parts, joined by "|"
                val eventName = StringBuilder("sampleapp-and").apply {
                    arrayListOf("beauty creator", "commented on post").forEach {
                        if (isNotBlank()) append("|")
                        append(it)
                    }
                }.toString()
                val commentEvent = AdobeTrackActionEvent(
                    eventName,
                    eventName,
                    "Comment", "comment",
                    "beauty creator",
                    "beauty creator",
                    "beauty creator",
                    "beauty creator",
                    "event131"
                )
                Timber.d("$tag:logOnClick:adobeOnClick:$commentEvent")
                AnalyticsDispatcher.dispatch(
                    arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(commentEvent)))
                )

                Timber.d(
                    "Comment posted successfully : ${
                        PostData
                            .fromActivity(activity).postId
                    }"
                )
                viewModel.creditUserGlammPoints(
                    AppConstants.CommunityAction.COMMENT_COMMUNITY_POST.slug,
                    activity.id ?: ""
                )

                function.invoke()
            }
        }

        /**
         * Only finishes the caller's step, the same as a posted comment with a null activity;
         * error is not used.
         */
        fun onCommentFailed(function: () -> Unit, error: GetSocialError) {
            function.invoke()
        }
    }
}
