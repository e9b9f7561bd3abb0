/*
 * Shows one community group: a header, actions that depend on membership, a paged feed of the
 * group's posts, and a strip of member avatars, with inline video playback and per-post actions.
 * onCreate requests the group by its navigation id. Each groupLiveData result goes through
 * onGroupLoaded, which fills the header and then picks a layout by membership status: a join
 * prompt, a pending notice, or, for members, the feed, the member list and settings. Posts arrive
 * two ways: paged data submitted to postAdapter, and plain lists appended to the local posts list,
 * which video handling and deletions index into. Handlers live in the companion as function values
 * that take the fragment first and share its mutable state, such as group, isGroupOwner, player
 * and playingPosition.
 */
package com.telnonex.community.groups.fragments

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ShareSheetBase
import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.TrackEvent
import app.home.analytics.adobeFormat
import app.analytics2.storage.StorageTag
import app.common.listeners.MemberListAdapter
import app.groups.ui.GroupDetailsFragmentArgs
import app.groups.ui.GroupDetailsScrollListener
import community.groups.viewmodel.CommunityGroupsViewModel
import community.groups.viewmodel.GroupDetailsViewModel
import community.groups.viewmodel.loadGroupMembers
import app.community.handlers.SocialActionsBottomSheet
import app.groups.postinteraction.PostLikeInteractorModel
import app.creditpoints.request.CommunityObject
import app.creditpoints.request.PostData
import app.community.viewmodels.CommunityViewModel
import app.elnonia.ShareBottomSheet
import app.campaign.adapter.SocialFeedAdapter
import e.o.common.result.Result
import e.o.common.result.Result.Status2
import im.getsocial.sdk.communities.GroupMember
import app.banking.PrefsHolder as SharedPrefsHolder
import app.model2.ShareObject
import app.ui.decoration.DividerItemDecoration
import app.home.widget.OverlapItemDecoration
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import com.telnonex.analytics.AnalyticsConstants.Screens.*
import com.telnonex.community.CommunityHelper
import com.telnonex.ui.telnonex2.ImageCarouselActivity
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.MemberStatus
import im.getsocial.sdk.communities.Membership
import im.getsocial.sdk.communities.Role
import kotlinx.android.synthetic.main.fragment_group_details.*
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * onDone, from CommunityHelper.OnDoneListener, goes straight to the members list. Post, video and
 * hashtag callbacks come in as overrides and route to navigation or the view models.
 */
class GroupDetailsFragment : ShareSheetBase(), CommunityHelper.OnDoneListener {

    /**
     * One player serves every video row. It is created per view in onViewCreated, handed to
     * postAdapter, and released and set to null in onDestroyView, so it is null whenever no view
     * exists.
     */
    internal var player: SimpleExoPlayer? = null
    /**
     * Adapter position of the row whose video the player was last loaded for, or null when nothing
     * has been picked. playVisibleVideos skips this row, and pauseVisibleVideos acts only when it
     * is set.
     */
    internal var playingPosition: Int? = null

    /**
     * Last group delivered by a successful load. The share, avatar and analytics code reads it, so
     * before the first success those paths use empty strings or do nothing.
     */
    private var group: Group? = null

    /**
     * Fragment-scoped model for posts, likes, deletion, joining and paged post loading.
     */
    private val groupViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[CommunityGroupsViewModel::class.java]
    }
    /**
     * Fragment-scoped model that holds the group and member LiveData and builds share URLs.
     */
    private val groupDetailsViewModel: GroupDetailsViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[GroupDetailsViewModel::class.java]
    }
    /**
     * Activity-scoped, so fragments of the same activity that use this factory get the same
     * instance. If the fragment has no activity on first access it is null, and lazy keeps that
     * null for the fragment's lifetime.
     */
    private val communityViewModel: CommunityViewModel? by lazy {
        activity?.run {
            ViewModelProvider(
                this,
                viewModelFactory
            )[CommunityViewModel::class.java]
        }
    }

    /**
     * Both adapters are created once per fragment, not per view, so data and load-state listeners
     * on them outlive view recreation.
     */
    private val postAdapter = SocialFeedAdapter(this)
    private val membersAdapter = MemberListAdapter(this)
    /**
     * Set from the membership role on every successful load and forwarded to the members list and
     * settings screens.
     */
    private var isGroupOwner: Boolean = false
    private val groupArgs: GroupDetailsFragmentArgs by navArgs()
    /**
     * Local copy of the lists delivered by groupViewModel.posts. onPostsLoaded appends to it,
     * deletions in onPostActionsChanged remove from it, and only a true shouldMoveToTop clears it.
     * playVisibleVideos reads it by adapter position.
     */
    private val posts = mutableListOf<CommunityObject?>()
    /**
     * Guards the two communityViewModel observers, which onGroupLoaded never removes, so repeated
     * member loads register them only once per view. It is reset in onDestroyView because
     * observers bound to viewLifecycleOwner end with the view.
     */
    private var memberObserversAttached = false

    // Shows the empty state once all pages are loaded and the group has no posts.
    private val scrollListener: (CombinedLoadStates) -> Unit = {
        if (it.append.endOfPaginationReached) {
            // Acts only once append reports the end of pagination, so a partly loaded feed never
            // shows the empty state. Example: a group without posts finishes with itemCount 0 and
            // gets the empty view with a create-post button; with 3 items the feed is shown.
            when (postAdapter.itemCount) {
                0 -> {
                    view?.findViewById<ConstraintLayout>(R.id.emptyState)?.visibility = View.VISIBLE
                    context?.run {
                        view?.findViewById<ImageView>(R.id.iv_no_content)?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_undraw_empty_xct_9
                            )
                        )
                    }
                    view?.findViewById<TextView>(R.id.tvEmptyTitle)?.text =
                        getString(R.string.no_posts_found_group)
                    view?.findViewById<TextView>(R.id.tvEmptySubTitle)?.text =
                        getString(R.string.no_posts_found_subtitle_group)
                    // The feed is hidden while the empty state is up and shown again by the else
                    // branch once items exist.
                    view?.findViewById<RecyclerView>(R.id.rvCommunity)?.visibility = View.GONE
                    // showEmptyState hides this button, but the no-posts state shows it as a
                    // shortcut to post creation.
                    view?.findViewById<TextView>(R.id.btnEmptyCTA)?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener { openCreatePost() }
                    }
                }
                else -> {
                    view?.findViewById<ConstraintLayout>(R.id.emptyState)?.visibility = View.GONE
                    view?.findViewById<RecyclerView>(R.id.rvCommunity)?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDone() {
        openMembersList()
    }

    /**
     * Plays a picked video in the row at index. playingPosition is set before playVisibleVideos so
     * that this row is left out of the reset of the other video rows. The shared player then gets
     * the new progressive source, prepares it and starts once it is ready. When the player is null
     * these calls do nothing.
     */
    override fun onVideoPicked(videoUri: Uri, index: Int) {
        val mediaItem = MediaItem.Builder().setUri(videoUri).build()
        val source = DefaultDataSourceFactory(requireActivity(), "okhttp/4.9.0").let {
            ProgressiveMediaSource.Factory(it, DefaultExtractorsFactory()).createMediaSource(mediaItem)
        }
        playingPosition = index
        playVisibleVideos()
        this.player?.setMediaSource(source)
        this.player?.prepare()
        this.player?.playWhenReady = true
    }

    /**
     * Requests the group by its navigation id, or by an empty string when the argument is null.
     * Results arrive through groupLiveData in onGroupLoaded. It runs on create, after a successful
     * join and when a refresh is requested.
     */
    fun loadGroupDetails() {
        groupDetailsViewModel.getGroupDataById(groupArgs.groupId ?: "")
    }

    /**
     * Shows the progress bar while the shared view model toggles the like, then hides it and
     * applies the same change through groupViewModel inside the completion callback.
     */
    override fun onPostUpdated(post: PostData, didILike: Boolean) {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
        communityViewModel?.toggleLike(post, didILike) {
            view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
            groupViewModel.performLikePost(post, didILike)
        }
    }

    /**
     * Opens an action sheet for a post. resolvePollAction picks report or delete for the current
     * user, and the sheet lists that one action, if any, followed by Cancel. Example: a post
     * resolved to DELETE puts the delete item at position 0 and Cancel at position 1.
     */
    override fun onPostClicked(post: PostData) {
        activity?.let { activity ->
            val action = communityViewModel?.resolvePollAction(post, GetSocial.getCurrentUser().id)
            // lateinit because the listener below refers to the sheet, which only exists after
            // showSheet returns; selections arrive later.
            lateinit var sheet: SocialActionsBottomSheet
            val actions = ArrayList<CommunityHelper.BottomSheetData>()
            if (action?.label == CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE.label) {
                actions.add(CommunityHelper.BottomSheetData(action!!.label, imageRes = R.drawable.report_post))
            } else if (action?.label == CommunityHelper.PostAction.DELETE.label) {
                actions.add(CommunityHelper.BottomSheetData(action!!.label, imageRes = R.drawable.delete_post))
            }
            actions.add(CommunityHelper.BottomSheetData(CommunityHelper.PostAction.CANCEL.label, imageRes = R.drawable.ic_cross))
            val listener = object : CommunityHelper.ItemSelectionListener {
                override fun onItemSelected(position: Int) {
                    // Positions map back to labels through the same actions list the sheet was
                    // built from, so the order of the adds above decides what each row does.
                    val label = actions[position].title
                    // Report and delete both ask for confirmation and call handlePostAction only
                    // on confirm. Delete also records its confirmation page view before the dialog
                    // opens.
                    if (label == CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE.label) {
                        CommunityHelper.showQuestionDialog(
                            CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE,
                            activity
                        ) {
                            handlePostAction(
                                this@GroupDetailsFragment,
                                CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE,
                                post.postId ?: ""
                            )
                        }
                    } else if (label == CommunityHelper.PostAction.DELETE.label) {
                        logDeletePostScreen(this@GroupDetailsFragment)
                        CommunityHelper.showQuestionDialog(
                            CommunityHelper.PostAction.DELETE,
                            activity
                        ) {
                            handlePostAction(
                                this@GroupDetailsFragment,
                                CommunityHelper.PostAction.DELETE,
                                post.postId ?: ""
                            )
                        }
                    } else if (label == CommunityHelper.PostAction.CANCEL.label) {
                        sheet.dismiss()
                    }
                    sheet.dismiss()
                }
            }
            // Shown on the activity's fragment manager rather than this fragment's child manager.
            sheet = SocialActionsBottomSheet.showSheet(
                actions,
                activity.supportFragmentManager,
                listener
            )
        }
    }

    /**
     * Sends the owner flag from the latest load and the raw group id, which may be null here;
     * openCreatePost substitutes an empty string instead.
     */
    fun openMembersList() {
        navigateTo(
            R.id.action_groupDetailsFragment_to_membersListingFragment,
            bundleOf(
                "isGroupOwner" to isGroupOwner,
                "groupId" to groupArgs.groupId
            )
        )
    }

    fun openCreatePost() {
        navigateTo(
            R.id.action_groupDetailsFragment_to_communityCreatePostFragment,
            bundleOf("groupId" to (groupArgs.groupId ?: ""))
        )
    }

    /**
     * Resets every visible video row except playingPosition to its thumbnail state: the player is
     * detached and hidden, the image and play button are shown, and Glide loads the post's
     * videoUrl. Rows off screen have no view holder and are skipped. Example: with 4 items and
     * playingPosition 1, rows 0, 2 and 3 are reset if they hold video posts.
     */
    @SuppressLint("CheckResult")
    fun playVisibleVideos() {
        if (postAdapter.itemCount > 0) {
            for (i in 0 until postAdapter.itemCount) {
                if (playingPosition != null && i == playingPosition) continue

                val viewholder = rvCommunity.findViewHolderForAdapterPosition(i)?.itemView

                val playerItem: PlayerView? = viewholder?.findViewById(R.id.iv_post_video)
                val postImage: ImageView? = viewholder?.findViewById(R.id.iv_postimage)
                val playButton: ImageView? = viewholder?.findViewById(R.id.playButton)

                // The post is looked up in the local posts list at the same index as the adapter
                // position.
                posts.getOrNull(i)?.let { cto ->
                    if ((cto.actualItem as? PostData)?.hasVideos == true) {
                        // Clearing player first leaves this row's PlayerView without the shared
                        // player before it is hidden.
                        playerItem?.player = null
                        playerItem?.visibility = View.GONE
                        playerItem?.hideController()
                        postImage?.visibility = View.VISIBLE
                        playButton?.visibility = View.VISIBLE
                        postImage?.apply {
                            Glide.with(this@GroupDetailsFragment)
                                .load((cto.actualItem as? PostData)?.videoUrl ?: "")
                                .into(this)
                        }
                    }
                }
            }
        }
    }


    /**
     * Stops playback without releasing the player, and only when playingPosition lies within 0
     * until itemCount. Example: 5 items with playingPosition 2 pause the player; a null position
     * or 7 leaves it untouched.
     */
    fun pauseVisibleVideos() {
        if (postAdapter.itemCount > 0) {
            for (i in 0 until postAdapter.itemCount) {
                playingPosition?.let { index ->
                    if (i == index) {
                        player?.playWhenReady = false
                    }
                }
            }
        }
    }

    override fun onHashTagClicked(hashTag: String) {
        navigateTo(
            R.id.action_groupDetailsFragment_to_hashtagPostsFragment,
            bundleOf("hashtag" to hashTag)
        )
    }

    /**
     * The load starts here rather than in onViewCreated, so it runs once per fragment instance.
     * The posts observer is bound to the fragment, not its view, so it stays registered across
     * view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // load group data
        loadGroupDetails()
        groupViewModel.posts.observe(this) { onPostsLoaded(this, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hides the shared toolbar; this layout has its own back, search and avatar controls.
        setToolbarHidden(true)
        return inflater.inflate(R.layout.fragment_group_details, container, false)
    }

    /**
     * Clears per-view state: the picked position, the observer guard, and the player. The player
     * is released and nulled so that the next view builds a new one.
     */
    override fun onDestroyView() {
        playingPosition = null
        memberObserversAttached = false
        player?.release()
        player = null
        super.onDestroyView()
    }

    /**
     * onPause and onStop both pause the picked video. Setting playWhenReady to false keeps the
     * loaded source in the player.
     */
    override fun onPause() {
        super.onPause()
        pauseVisibleVideos()
    }

    override fun onStop() {
        super.onStop()
        pauseVisibleVideos()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.run {
            // The player is built only when a context is attached. repeatMode 0 is ExoPlayer's
            // REPEAT_MODE_OFF.
            player = SimpleExoPlayer.Builder(this).build()
            player?.repeatMode = 0
        }
        // The adapter gets the player before it is attached to the RecyclerView. The !! depends on
        // the context block above having built one.
        postAdapter.setExoPlayer(player!!)
        rvCommunity?.adapter = postAdapter
        rvGroupMembers.adapter = membersAdapter
        // A reversed horizontal layout fills the member avatars from the opposite end, and the
        // negative OverlapItemDecoration offset makes neighbouring avatars overlap.
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false).apply {
            reverseLayout = true
            stackFromEnd = true
        }
        rvGroupMembers.apply {
            adapter = membersAdapter
            layoutManager = manager
            addItemDecoration(OverlapItemDecoration(-18))
        }
        // Collects in the view lifecycle scope, so collection stops with the view. Only the
        // refresh state drives the progress bar; append loads do not show it.
        viewLifecycleOwner.lifecycleScope.launch {
            postAdapter.loadStateFlow.collectLatest { loadStates ->
                view.findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                    if (loadStates.refresh is LoadState.Loading) View.VISIBLE else View.GONE
            }
        }
        // Invite goes through onShareClick, which does nothing until a group has loaded.
        view.findViewById<TextView>(R.id.tvInvite)?.setOnClickListener { onShareClick(this, it) }
        context?.let { context ->
            ContextCompat.getDrawable(context, R.drawable.divider_pale_grey_8dp)?.let {
                rvCommunity.addItemDecoration(DividerItemDecoration(it))
            }
        }
        rvCommunity.addOnScrollListener(
            GroupDetailsScrollListener(this)
        )
        // Clicks route to companion function values, each called with this fragment and the
        // clicked view.
        view.findViewById<ImageView>(R.id.ivBackButton)?.setOnClickListener { onBackClick(this, it) }
        view.findViewById<ImageView>(R.id.ivSearchIcon)?.setOnClickListener { onSearchClick(this, it) }
        view.findViewById<ImageView>(R.id.ivGroupAvatar)?.setOnClickListener { onAvatarClick(this, it) }

        // observe data
        groupDetailsViewModel.groupLiveData.observe(viewLifecycleOwner) { onGroupLoaded(this, it) }
        // Post interactions published on the activity-scoped helper are applied to this feed by
        // onPostActionsChanged. Nothing is observed when communityViewModel is null.
        communityViewModel?.userProfileHelper?.observe(viewLifecycleOwner) {
            onPostActionsChanged(this, it)
        }
    }

    /**
     * Used for the not-joined and pending states. It shows a fixed illustration, the join title
     * and the given subtitle resource, and hides the CTA button that the no-posts state uses.
     */
    fun showEmptyState(subtitleMessage: Int) {
        view?.findViewById<ConstraintLayout>(R.id.emptyState)?.visibility = View.VISIBLE
        context?.let { context ->
            view?.findViewById<ImageView>(R.id.iv_no_content)?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_security_85x100dp
                )
            )
        }

        view?.findViewById<TextView>(R.id.tvEmptyTitle)?.run {
            text = getString(R.string.group_join_title)
        }

        view?.findViewById<TextView>(R.id.tvEmptySubTitle)?.run {
            text = getString(subtitleMessage)
        }

        view?.findViewById<TextView>(R.id.btnEmptyCTA)?.run {
            visibility = View.GONE
        }
    }

    /**
     * Opens post details for a tapped post or comment. fromGroup is always sent as true, and
     * postType and isFeatured are not forwarded.
     */
    override fun onItemAction(
        postType: Int,
        postId: String?,
        isFeatured: Boolean,
        fromGroup: Boolean,
        isComment: Boolean
    ) {
        navigateTo(
            R.id.action_groupDetailsFragment_to_postDetailFragment,
            bundleOf(
                "postId" to postId,
                "isComment" to isComment,
                "fromGroup" to true
            )
        )
    }

    /**
     * Handlers are function values that take the fragment as an explicit argument; from the
     * companion they can reach its private members.
     */
    companion object {

        /**
         * Records the invite page view and an Adobe click event, then opens a share sheet.
         * onShareClick calls it once the share URL exists.
         */
        fun showInviteShare(fragment: GroupDetailsFragment, url: String) {
            AnalyticsHelper.trackPageView(GROUPS_GROUP_DETAIL_INVITE.screenName, null)

            // Track On Adobe
            val adobeEvent = AdobeTrackActionEvent(
                arrayListOf("group", "invite").adobeFormat(),
                arrayListOf("group", "invite").adobeFormat(),
                "Invite",
                "groups",
                "groups",
                "groups",
                "groups",
                "groups",
                "event133"
            )
            Timber.d("${StorageTag::class.java.simpleName}:logOnClick:adobeOnClick:$adobeEvent")
            AnalyticsDispatcher.dispatchProviders(
                arrayListOf(AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(adobeEvent)))
            )
            val bottomSheet = ShareBottomSheet()
            val b = Bundle()
            // Built from the invite message string, the groups message formatted with the group
            // title and url, and the url itself. The title slot is empty if group is still null.
            val shareObject = ShareObject(
                fragment.getString(R.string.invite_share_message),
                String.format(
                    fragment.getString(
                        R.string.groups_share_message
                    ),
                    fragment.group?.title ?: "", url
                ),
                url
            )
            // Passed to the sheet through its arguments bundle under share_object.
            b.putParcelable("share_object", shareObject)
            bottomSheet.arguments = b
            // Shown with the child fragment manager, so the sheet belongs to this fragment.
            bottomSheet.show(
                fragment.childFragmentManager,
                ShareBottomSheet::class.java.simpleName
            )
        }

        /**
         * Only logs the delete-confirmation page view; the fragment parameter is unused.
         */
        fun logDeletePostScreen(@Suppress("UNUSED_PARAMETER") fragment: GroupDetailsFragment) {
            AnalyticsHelper.trackPageView(GROUPS_POST_DELETE_CONFIRMATION.screenName, null)
        }

        /**
         * Result of joinPublicGroup. Success logs the join from the detail screen and reloads the
         * group, whose new membership status switches the layout. Error shows the message, or
         * empty text if there is none. Loading is ignored.
         */
        fun handleJoinResult(fragment: GroupDetailsFragment, resource: Result<*>) {
            when (resource.status) {
                Status2.SUCCESS -> {
                    fragment.groupViewModel.logJoinGroupClick(AnalyticsConstants.JoinGroup.GROUP_DETAIL)
                    fragment.loadGroupDetails()
                }
                Status2.ERROR -> fragment.showLongToast(resource.message ?: "")
                else -> {
                }
            }
        }

        /**
         * Receives each list from groupViewModel.posts and appends it, so the local list keeps
         * growing across pages until onShouldMoveToTop clears it.
         */
        val onPostsLoaded = fun(fragment: GroupDetailsFragment, posts: List<CommunityObject?>?) {
            fragment.posts.addAll(posts ?: listOf())
            Timber.d("Community Combined Total List Size ${fragment.posts.size}")
            // Consumes shouldMoveToTop: it is reset to false first so the next list does not
            // scroll again. The feed then scrolls to position 0 after 1000 ms if the view still
            // exists when the delayed call runs.
            if (fragment.communityViewModel?.shouldMoveToTop?.value == true) {
                fragment.communityViewModel?.shouldMoveToTop?.value = false
                fragment.view?.findViewById<RecyclerView>(R.id.rvCommunity)?.apply {
                    this.postDelayed({
                        scrollToTop(fragment)
                    }, 1000)
                }
            }
        }

        /**
         * Submits paging data in the fragment's lifecycleScope. submitData suspends while that
         * PagingData is active, so each call needs its own coroutine. Null data is ignored.
         */
        val onGroupPostsPaged = fun(
            g: GroupDetailsFragment,
            f: PagingData<CommunityObject>?
        ) {
            g.lifecycleScope.launch {
                if (f != null) {
                    g.postAdapter.submitData(f)
                }
            }
        }

        /**
         * A true value clears the local list and refreshes the paging adapter. The flag stays true
         * until onPostsLoaded consumes it and scrolls to the top. False or null does nothing.
         */
        val onShouldMoveToTop = fun(
            fragment: GroupDetailsFragment,
            shouldMove: Boolean?
        ) {
            shouldMove?.also {
                Timber.d("CommunityFragment:communityBaseViewModel?.shouldMoveToTop:$shouldMove")
                if (shouldMove) {
                    fragment.posts.clear()
                    fragment.postAdapter.refresh()
                }
            }
        }

        /**
         * A true value calls updateLikeCount(false) and reloads the group, which runs
         * onGroupLoaded and its observer setup again. False or null does nothing.
         */
        val onRefreshRequested = fun (fragment: GroupDetailsFragment, refresh: Boolean?) {
            refresh?.also {
                if (it) {
                    fragment.communityViewModel?.updateLikeCount(false)
                    fragment.loadGroupDetails()
                }
            }
        }

        private fun scrollToTop(fragment: GroupDetailsFragment) {
            fragment.view?.findViewById<RecyclerView>(R.id.rvCommunity)?.apply {
                scrollToPosition(0)
            }
        }

        // Skips entries that were not interacted with; stops at the first entry with an unhandled
        // action.
        val onPostActionsChanged =
            fun(fragment: GroupDetailsFragment, actions: List<PostLikeInteractorModel>?) {
                // Example: for [untouched, DELETE p1, LIKE p2, MARK_AS_INAPPROPRIATE, LIKE p3],
                // the first entry is skipped, p1 is removed from posts, p2's like is applied, and
                // the report entry ends the whole handler, so p3 is never applied.
                actions?.forEach {
                    if (it.interacted) {
                        when (it.postActions) {
                            CommunityHelper.PostAction.DELETE -> {
                                it.postId?.apply {
                                    // Matches on communityObjectId, with a null id compared as an
                                    // empty string. Only the first match is removed, and the
                                    // adapter is notified even when nothing matched.
                                    val pindex = fragment.posts.indexOfFirst { p ->
                                        (p?.communityObjectId ?: "") == this
                                    }
                                    if (pindex != -1) fragment.posts.removeAt(pindex)
                                    fragment.postAdapter.notifyDataSetChanged()
                                }
                                return@forEach
                            }
                            CommunityHelper.PostAction.LIKE -> {
                                it.postData?.run {
                                    // incrementOrDecrementLikes fills the same slot that didILike
                                    // fills in onPostUpdated.
                                    fragment.groupViewModel.performLikePost(this, it.incrementOrDecrementLikes)
                                }
                                return@forEach
                            }
                            else -> {
                                return
                            }
                        }
                    } else return@forEach
                }

            }

        /**
         * Hands off to the activity's back handling; nothing happens when the fragment is
         * detached.
         */
        val onBackClick = fun(fragment: GroupDetailsFragment, view: View) {
            fragment.activity?.onBackPressed()
        }

        val onSearchClick = fun(fragment: GroupDetailsFragment, view: View) {
            fragment.navigateTo(R.id.action_groupDetailsFragment_to_findGroupsFragment)
        }

        /**
         * Opens the image carousel with the loaded avatar URL, or an empty string before the group
         * loads.
         */
        val onAvatarClick = fun(fragment: GroupDetailsFragment, view: View) {
            fragment.context?.apply {
                fragment.startActivity(
                    ImageCarouselActivity.createIntent(
                        this,
                        fragment.group?.avatarUrl ?: ""
                    )
                )
            }
        }

        /**
         * Wired only to the owner's edit button. Opens group creation with the group id, or an
         * empty string if it is missing.
         */
        val onEditGroupClick = fun(fragment: GroupDetailsFragment, view: View) {
            fragment.run {
                navigateTo(
                    R.id.action_groupDetailsFragment_to_createGroupFragment,
                    bundleOf("groupId" to (groupArgs.groupId ?: ""))
                )
            }
        }

        /**
         * Needs both a context and a loaded group. It then shows progress until generateShareUrl
         * calls back with the URL, and opens the invite sheet with it.
         */
        val onShareClick = fun(fragment: GroupDetailsFragment, view: View) {
            fragment.run {
                context?.let { context ->
                    group?.let { group ->
                        fragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE

                        groupDetailsViewModel.generateShareUrl(context, group) { shareUrl: String ->
                            fragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                            showInviteShare(fragment, shareUrl)
                        }
                    }
                }
            }
        }

        /**
         * Handles each group result. Loading shows progress. Error hides it, leaves the screen and
         * shows the message. Success with a non-null Group fills the header and rebuilds the
         * membership layout; success with null data only hides progress.
         */
        val onGroupLoaded = fun(fragment: GroupDetailsFragment, resource: Result<*>) {
            val progressBar = fragment.view?.findViewById<ProgressBar>(R.id.progress_bar)
            when (resource.status) {
                Status2.SUCCESS -> {
                    progressBar?.visibility = View.GONE
                    (resource.data as Group?)?.let { loadedGroup ->
                        fragment.view?.findViewById<ConstraintLayout>(R.id.parentLayout)?.visibility = View.VISIBLE
                        // The avatar is loaded into the synthetic ivGroupAvatar view reference.
                        fragment.context?.let { context ->
                            Glide.with(context).load(loadedGroup.avatarUrl).into(fragment.ivGroupAvatar)
                        }
                        fragment.group = loadedGroup
                        fragment.view?.findViewById<TextView>(R.id.tvGroupName)?.text =
                            loadedGroup.title ?: ""
                        fragment.view?.findViewById<LinearLayout>(R.id.llAdditionalGroupInfo)
                            ?.visibility = View.VISIBLE

                        // A null isPrivate counts as public.
                        fragment.view?.findViewById<TextView>(R.id.tvAdditionalInfo1)
                            ?.run {
                                text = fragment.getString(
                                    if (loadedGroup.settings?.isPrivate == true) {
                                        R.string.ph_private_group
                                    } else {
                                        R.string.ph_public_group
                                    }
                                )
                            }
                        fragment.view?.findViewById<TextView>(R.id.tvMemberCount)?.run {
                            text = String.format(
                                "%d",
                                loadedGroup.membersCount
                            )
                        }
                        // Example: membersCount 1 shows the singular label; 0 or 12 show the
                        // plural.
                        fragment.view?.findViewById<TextView>(R.id.tvAdditionalInfo2)?.run {
                            text = if (loadedGroup.membersCount == 1) {
                                fragment.getString(R.string.ph_member)
                            } else
                                fragment.getString(R.string.ph_members)
                        }

                        // A success can follow an earlier one, after a join or a refresh.
                        // Observers and the load-state listener from an earlier MEMBER pass are
                        // removed here before that branch adds them again, so each stays
                        // registered only once.
                        fragment.groupDetailsViewModel.groupMembersLiveData.removeObservers(
                            fragment.viewLifecycleOwner
                        )
                        fragment.groupViewModel.postsPagedList.removeObservers(
                            fragment.viewLifecycleOwner
                        )
                        fragment.postAdapter.removeLoadStateListener(fragment.scrollListener)

                        // These default handlers do nothing; the MEMBER branch replaces both with
                        // ones that open the members list.
                        fragment.view?.findViewById<TextView>(R.id.tvMemberCount)
                            ?.setOnClickListener { onMembersCountClick(it) }
                        fragment.view?.findViewById<TextView>(R.id.tvAdditionalInfo2)
                            ?.setOnClickListener { onMemberInfoClick(it) }

                        // Only owners get the edit button. Non-owners have settings hidden here,
                        // but the MEMBER branch shows it again for any member.
                        if (loadedGroup.membership?.role == Role.OWNER) {
                            fragment.isGroupOwner = true
                            fragment.view?.findViewById<Button>(R.id.btnGroupEdit)?.apply {
                                visibility = View.VISIBLE
                                setOnClickListener {
                                    onEditGroupClick(fragment, it)
                                }
                            }
                        } else {
                            fragment.isGroupOwner = false
                            fragment.view?.findViewById<ImageView>(R.id.ivSettingsIcon)?.visibility = View.GONE
                            fragment.view?.findViewById<Button>(R.id.btnGroupEdit)?.visibility = View.GONE
                        }

                        // Picks the layout by membership status: null means not joined, pending
                        // shows a restyled button, and member loads the content. Any other status
                        // leaves the layout from earlier loads as it was.
                        when (loadedGroup.membership?.status) {
                            null -> {
                                // Reads the privacy flag from fragment.group, which was already
                                // set to this loaded group above.
                                val isPrivate = fragment.group?.settings?.isPrivate ?: false
                                AnalyticsHelper.trackPageView(
                                    if (isPrivate) GROUPS_GROUP_DETAIL_PRIVATE_NOT_JOINED.screenName
                                    else GROUPS_GROUP_DETAIL_PUBLIC_NOT_JOINED.screenName,
                                    null
                                )
                                fragment.view?.findViewById<RecyclerView>(R.id.rvCommunity)?.visibility = View.GONE
                                fragment.view?.findViewById<androidx.constraintlayout.widget.Group>(
                                    R.id.groupWhatsOnMind
                                )?.visibility = View.GONE
                                fragment.view?.findViewById<TextView>(R.id.tvInvite)?.visibility = View.GONE
                                fragment.view?.findViewById<RecyclerView>(R.id.rvGroupMembers)?.visibility = View.GONE
                                fragment.view?.findViewById<TextView>(R.id.btnJoinGroupInvite)?.visibility = View.VISIBLE
                                // The join button calls joinPublicGroup whatever the privacy, and
                                // handleJoinResult reloads the group on success.
                                fragment.showEmptyState(subtitleMessage = R.string.group_join_subtitle)
                                fragment.view?.findViewById<TextView>(R.id.btnJoinGroupInvite)?.setOnClickListener {
                                    onJoinClick(fragment, it)
                                }
                            }
                            // Pending keeps the join button but changes its text, text color and
                            // background. A tap only shows a wait-for-approval toast.
                            MemberStatus.APPROVAL_PENDING -> {
                                AnalyticsHelper.trackPageView(
                                    GROUPS_GROUP_DETAIL_PRIVATE_PENDING.screenName,
                                    null
                                )
                                fragment.showEmptyState(subtitleMessage = R.string.group_join_pending_subtitle)
                                fragment.view?.findViewById<TextView>(R.id.btnJoinGroupInvite)?.apply {
                                    visibility = View.VISIBLE
                                    text = fragment.getString(R.string.ph_pending_invite)
                                    setTextColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.black_fifty
                                        )
                                    )
                                    setOnClickListener {
                                        onPendingApprovalClick(fragment, it)
                                    }
                                    this.background = ContextCompat.getDrawable(
                                        context,
                                        R.drawable.all_round_6dp_pale_lilac
                                    )
                                }
                            }
                            // Members see the feed, the composer row and the avatar strip, and the
                            // loads start here: paged posts, the member list and the load-state
                            // listener.
                            MemberStatus.MEMBER -> {
                                val isPrivate = fragment.group?.settings?.isPrivate ?: false
                                if (isPrivate) {
                                    AnalyticsHelper.trackPageView(
                                        GROUPS_GROUP_DETAIL_PRIVATE_JOINED.screenName,
                                        null
                                    )
                                } else {
                                    AnalyticsHelper.trackPageView(
                                        GROUPS_GROUP_DETAIL_PUBLIC_JOINED.screenName,
                                        null
                                    )
                                }

                                fragment.view?.findViewById<RecyclerView>(R.id.rvCommunity)
                                    ?.visibility = View.VISIBLE
                                fragment.view?.findViewById<androidx.constraintlayout.widget.Group>(
                                    R.id.groupWhatsOnMind
                                )?.visibility = View.VISIBLE
                                fragment.view?.findViewById<TextView>(R.id.btnJoinGroupInvite)
                                    ?.visibility = View.GONE
                                fragment.view?.findViewById<RecyclerView>(R.id.rvGroupMembers)
                                    ?.visibility = View.VISIBLE
                                // The greeting uses the stored user name, or an empty string if it
                                // is absent.
                                fragment.view?.findViewById<TextView>(R.id.tv_greet_user)?.apply {
                                    text = String.format(
                                        fragment.getString(R.string.ph_hey_user),
                                        SharedPrefsHolder.mSharePref.getString(
                                            "user_original_name",
                                            ""
                                        )!!
                                    )
                                }
                                // The profile image loads only when a non-blank URL is stored;
                                // otherwise the view keeps its layout default.
                                if (!SharedPrefsHolder.mSharePref.getString("user_image_url", "")!!.isBlank()) {
                                    Glide.with(fragment)
                                        .load(
                                            SharedPrefsHolder.mSharePref.getString(
                                                "user_image_url",
                                                ""
                                            )!!
                                        )
                                        .into(fragment.civ_profile_image)
                                }
                                fragment.view?.findViewById<View>(R.id.layout_whatsonmind)
                                    ?.setOnClickListener { onWhatsOnMindClick(fragment, it) }

                                // loadPosts runs before postsPagedList is observed, and each
                                // emission goes to onGroupPostsPaged, which submits it to the
                                // adapter.
                                fragment.groupViewModel.loadPosts(fragment.groupArgs.groupId)

                                fragment.groupViewModel.postsPagedList.observe(
                                    fragment.viewLifecycleOwner
                                ) { g ->
                                    onGroupPostsPaged(fragment, g)
                                }

                                if (!fragment.memberObserversAttached) {
                                    fragment.memberObserversAttached = true
                                    fragment.communityViewModel?.shouldMoveToTop?.observe(
                                        fragment.viewLifecycleOwner
                                    ) { onShouldMoveToTop(fragment, it) }
                                    fragment.communityViewModel?.refreshGroupDetails?.observe(
                                        fragment.viewLifecycleOwner
                                    ) { onRefreshRequested(fragment, it) }
                                }

                                // Loads members in the view scope. Results come back through
                                // groupMembersLiveData to onJoinRequestResult, which fills the
                                // avatar strip and shows the invite link.
                                fragment.viewLifecycleOwner.lifecycleScope.launch {
                                    fragment.groupDetailsViewModel.loadGroupMembers(fragment.groupArgs.groupId ?: "")
                                }
                                fragment.groupDetailsViewModel.groupMembersLiveData.observe(
                                    fragment.viewLifecycleOwner
                                ) { onJoinRequestResult(fragment, it) }

                                // Added only for members, so the no-posts empty state never
                                // replaces the join or pending views.
                                fragment.postAdapter.addLoadStateListener(
                                    fragment.scrollListener
                                )

                                // set member click handler (attach to both count and "members" term)
                                fragment.view?.findViewById<TextView>(R.id.tvMemberCount)
                                    ?.setOnClickListener { onMembersInfoClick(fragment, it) }
                                fragment.view?.findViewById<TextView>(R.id.tvAdditionalInfo2)
                                    ?.setOnClickListener { onAdditionalInfoClick(fragment, it) }

                                // Settings is shown for every member, owner or not.
                                fragment.view?.findViewById<ImageView>(R.id.ivSettingsIcon)
                                    ?.apply {
                                        visibility = View.VISIBLE
                                        setOnClickListener {
                                            onSettingsClick.invoke(fragment, it)
                                        }
                                    }
                            }
                            else -> {

                            }
                        }
                    }
                }
                Status2.LOADING -> progressBar?.visibility = View.VISIBLE
                Status2.ERROR -> {
                    progressBar?.visibility = View.GONE
                    // On error the screen is left first, then the toast is shown through this
                    // fragment.
                    fragment.activity?.onBackPressed()
                    fragment.showLongToast(resource.message ?: "")
                }
            }
        }

        /**
         * No-op; the members count keeps it until the MEMBER branch installs the members-list
         * handler.
         */
        val onMembersCountClick = fun(view: View) {}


        val onWhatsOnMindClick = fun(fragment: GroupDetailsFragment, view: View) {
            fragment.openCreatePost()
        }

        val onMembersInfoClick = fun(fragment: GroupDetailsFragment, view: View) {
            fragment.openMembersList()
        }

        val onMemberInfoClick = fun(view: View) {
        }

        /**
         * For members, both the count and its label open the members list.
         */
        val onAdditionalInfoClick = fun(fragment: GroupDetailsFragment, view: View) {
            fragment.openMembersList()
        }

        /**
         * Settings receives the owner flag and the group id, which may be null.
         */
        val onSettingsClick = fun(fragment: GroupDetailsFragment, view: View) {
            fragment.navigateTo(
                R.id.action_groupDetailsFragment_to_groupSettingsFragment,
                bundleOf(
                    "isGroupOwner" to fragment.isGroupOwner,
                    "groupId" to fragment.groupArgs.groupId
                )
            )
        }

        val onPendingApprovalClick = fun(fragment: GroupDetailsFragment, view: View) {
            fragment.showLongToast(fragment.getString(R.string.please_wait_for_admin_approval))
        }

        /**
         * Joins with an empty id when the argument is missing, and sends the result to
         * handleJoinResult.
         */
        val onJoinClick = fun(fragment: GroupDetailsFragment, view: View) {
            fragment.groupViewModel.joinPublicGroup(fragment.groupArgs.groupId ?: "") { handleJoinResult(fragment, it) }
        }

        /**
         * Handles the member-list result. Loading shows progress. Success hides it, shows the
         * invite link and fills the avatar strip. Error hides progress and shows the message.
         */
        val onJoinRequestResult = fun(fragment: GroupDetailsFragment, resource: Result<*>) {
            when (resource.status) {
                Status2.LOADING -> {
                    fragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
                }
                Status2.SUCCESS -> {
                    fragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                    fragment.view?.findViewById<TextView>(R.id.tvInvite)?.visibility = View.VISIBLE
                    // The unchecked cast assumes the data is a list of GroupMember; a null list
                    // clears the adapter.
                    @Suppress("UNCHECKED_CAST")
                    fragment.membersAdapter.submitList(resource.data as List<GroupMember>?)
                }
                Status2.ERROR -> {
                    fragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                    fragment.showLongToast(resource.message ?: "")
                }
            }
        }

        /**
         * Runs after the user confirms. Report only calls reportPost. Delete removes the post
         * through the shared view model, and its callback then applies the deletion to
         * groupViewModel. Any other action does nothing.
         */
        private fun handlePostAction(
            fragment: GroupDetailsFragment,
            action: CommunityHelper.PostAction,
            postId: String
        ) {
            when (action) {
                CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE -> {
                    fragment.communityViewModel?.reportPost(postId)
                }

                CommunityHelper.PostAction.DELETE -> {
                    fragment.communityViewModel?.removePost(postId) { fragment.groupViewModel.performDeletePost(postId) }
                }
                else -> {}
            }
        }
    }
}
