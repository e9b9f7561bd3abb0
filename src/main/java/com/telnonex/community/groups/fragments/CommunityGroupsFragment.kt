/*
 * Shows a community groups screen with two lists: public groups in rvPublicGroups through
 * groupsAdapter, and a paged feed of posts in rvCommunity through communityAdapter, which shares
 * one ExoPlayer among its video posts. onCreate starts loading groups and posts, and every page of
 * posts is appended to groupsList. onViewCreated builds the player, attaches the adapters, chips
 * and swipe-to-refresh, and observes the view models. Likes, deletes and reports go through
 * CommunityViewModel, and its operationResult, likeState and userProfileHelper results come back
 * through observers that reload the lists, clear groupsList or remove items from it. The player
 * exists from onViewCreated to onDestroyView, and playingPosition marks the feed item that
 * currently holds it.
 */
package com.telnonex.community.groups.fragments

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.material.imageview.ShapeableImageView
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import app.home.ShareSheetBase
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.community.CommunityHelper
import com.telnonex.community.CommunityHelper.BottomSheetData
import com.telnonex.community.CommunityHelper.PostAction
import com.telnonex.community.CommunityHelper.TypeOfGroupQuery
import com.telnonex.community.groups.adapter.GroupsListingAdapter
import community.groups.viewmodel.CommunityGroupsViewModel
import app.community.handlers.SocialActionsBottomSheet
import app.creditpoints.request.CommunityObject
import app.creditpoints.request.PostData
import app.groups.postinteraction.PostLikeInteractorModel
import app.community.viewmodels.CommunityViewModel
import app.extensions.loadImage
import app.groups.ui.GroupActionInvoker
import app.groups.ui.CommunityGroupsLoadStateObserver
import app.groups.ui.CommunityScrollListener
import app.groups.ui.ShowCreateOptionsAction
import app.groups.ui.communityGroupsLoaderCoroutine
import community.groups.viewmodel.ManageInvitesViewModel
import community.groups.viewmodel.loadPendingInvites
import app.campaign.adapter.SocialFeedAdapter
import app.product.model.Product
import app.banking.PrefsHolder
import app.analytics2.AnalyticsHelper
import app.logtag.home.HomeLogTag
import app.ui.decoration.DividerItemDecoration
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.communities.Group
import kotlinx.android.synthetic.main.fragment_community_groups.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Passed as the listener to both adapters, so taps on groups, posts, hashtags and picked videos in
 * either list arrive at the overrides below.
 */
class CommunityGroupsFragment : ShareSheetBase(), CommunityHelper.GroupListener {
    /**
     * Scoped to this fragment and created on first use, which is in onCreate.
     */
    private val groupsViewModel: CommunityGroupsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CommunityGroupsViewModel::class.java)
    }

    /**
     * Scoped to the activity, so other fragments of that activity share its state; it is null if
     * first read while the fragment is detached, which is why every use is null-safe.
     */
    internal val communityViewModel: CommunityViewModel? by lazy {
        activity?.let { ViewModelProvider(it, viewModelFactory).get(CommunityViewModel::class.java) }
    }

    private val groupsAdapter = GroupsListingAdapter(GroupsListingAdapter.Companion.GroupUIType.GROUP_HOME, this)
    internal val communityAdapter = SocialFeedAdapter(this)
    /**
     * Holds every CommunityObject page delivered through posts, in arrival order; bindVideoPlayers
     * reads it by adapter position and handleGroupEvents searches it by id.
     */
    private val groupsList = arrayListOf<CommunityObject?>()
    /**
     * Built in onViewCreated and released in onDestroyView; every call goes through ?. so it does
     * nothing while null.
     */
    internal var player: SimpleExoPlayer? = null
    /**
     * Adapter position of the post that was given the player, or null when no post is playing.
     */
    internal var playingPosition: Int? = null
    /**
     * Walks each position from 0 to itemCount - 1 and skips playingPosition; for every other video
     * post it detaches the player view and shows the thumbnail and play button again. With
     * itemCount 3 and playingPosition 1, positions 0 and 2 are reset and 1 is left as it is.
     */
    internal fun bindVideoPlayers() {
        val totalCount = communityAdapter.itemCount
        if (totalCount > 0) {
            var currentPosition = 0
            while (true) {
                val nextPosition = currentPosition + 1
                if (playingPosition != null && currentPosition == playingPosition) {
                } else {
                    //bind videos and images
                    val currentViewHolder =
                        rvCommunity.findViewHolderForAdapterPosition(currentPosition)

                    val currentItemView = currentViewHolder?.itemView

                    val currentItemPlayerView =
                        currentItemView?.findViewById<PlayerView>(R.id.iv_post_video)
                    val currentItemImageView =
                        currentItemView?.findViewById<ImageView>(R.id.iv_postimage)
                    val currentItemPlayButton =
                        currentItemView?.findViewById<ImageView>(R.id.playButton)

                    // The item is read from groupsList at the adapter position; getOrNull gives
                    // null past the end of the list.
                    val communityObject = groupsList.getOrNull(currentPosition)
                    val actualData = communityObject?.actualItem
                    // A null item also enters this branch, but the as? cast then yields null,
                    // hasVideos is not true, and nothing changes.
                    if (actualData == null || actualData is PostData) {
                        val data = communityObject?.actualItem as? PostData
                        if (data?.hasVideos == true) {
                            //remove player from view holder
                            currentItemPlayerView?.player = null
                            currentItemPlayerView?.visibility = View.GONE
                            currentItemPlayerView?.hideController()
                            currentItemImageView?.visibility = View.VISIBLE
                            currentItemPlayButton?.visibility = View.VISIBLE
                            currentItemImageView?.let {
                                Glide.with(this)
                                    .load((communityObject?.actualItem as? PostData)?.imageUrlsJoined ?: "")
                                    .into(it)
                            }
                        }
                    } //end of images and videos
                }
                if (nextPosition >= totalCount) break
                currentPosition = nextPosition
            }
        }
    }

    /**
     * Builds a progressive media source for the picked uri and marks postPosition as playing. It
     * then resets the other items before loading the source into the shared player and starting
     * it. playingPosition must be set before bindVideoPlayers runs, or the chosen post would be
     * reset too.
     */
    override fun onVideoPicked(videoUri: Uri, postPosition: Int) {
        val mediaItem = MediaItem.Builder()
            .setUri(videoUri)
            .build()

        val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(
            DefaultDataSourceFactory(
                requireActivity(),
                "okhttp/4.9.0",
                null
            ),
            DefaultExtractorsFactory()
        ).createMediaSource(mediaItem)
        // Setting this first lets the loop below skip this post.
        playingPosition = postPosition

        bindVideoPlayers()

        player?.setMediaSource(mediaSource)
        player?.prepare()
        player?.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        // Playback stops on both onPause and onStop; repeating the call is harmless because it
        // only sets playWhenReady to false.
        pauseVideo()
    }

    override fun onStop() {
        super.onStop()
        pauseVideo()
    }

    /**
     * The player is released before super, and nulling it turns any later player?. call into a
     * no-op.
     */
    override fun onDestroyView() {
        playingPosition = null
        player?.release()
        player = null
        super.onDestroyView()
    }

    /**
     * Sets playWhenReady to false, which stops playback but keeps the loaded source. It does so
     * only when playingPosition lies in 0 until itemCount. With an empty feed or no playing post,
     * nothing happens. With itemCount 5 and playingPosition 2, it pauses once.
     */
    private fun pauseVideo() {
        val totalCount = communityAdapter.itemCount
        if (totalCount > 0) {
            var currentPosition = 0
            while (true) {
                val nextPosition = currentPosition + 1
                if (playingPosition != null && currentPosition == playingPosition) {
                    player?.playWhenReady = false
                }
                if (nextPosition >= totalCount) break
                currentPosition = nextPosition
            }
        }
    }

    /**
     * Drops the accumulated items and has the paged adapter reload from its first page; new pages
     * then refill groupsList through onGroupsLoaded.
     */
    private fun clearGroupList() {
        groupsList.clear()
        communityAdapter.refresh()
    }

    override fun openProductLink(product: Product) {
        groupsViewModel.logViewProductClick()
        super.openProductLink(product)
    }

    /**
     * Reloads the groups adapter, then scrolls that list to the start one second later.
     */
    private fun refreshGroups() {
        groupsAdapter.refresh()
        // Runs on the fragment's lifecycleScope, so the delayed scroll is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            delay(1000L)
            // The view may be gone by then (the user moved on): nothing to scroll.
            view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPublicGroups)?.scrollToPosition(0)
        }
    }

    /**
     * Shows the progress bar until toggleLike calls back, then hides it and applies the same like
     * change in groupsViewModel.
     */
    override fun onPostUpdated(postData: PostData, incrementLikes: Boolean) {
        progress_bar?.visibility = View.VISIBLE
        communityViewModel?.toggleLike(postData, incrementLikes) {
            progress_bar?.visibility = View.GONE
            groupsViewModel.performLikePost(postData, incrementLikes)
        }
    }

    /**
     * Builds the rows of the bottom sheet: at most one of report or delete, depending on what
     * resolvePollAction returns for the current user, then cancel as the last row. If DELETE is
     * resolved, the rows are [Delete, Cancel]; for any other label, only Cancel is shown.
     */
    override fun onPostClicked(post: PostData) {
        activity?.let { activityNotNull ->
            val pollAction = communityViewModel?.resolvePollAction(
                post,
                GetSocial.getCurrentUser().id
            )
            // lateinit because the listener refers to the sheet before it is assigned at the end
            // of this block; a row can only be tapped after show, when sheet is already set.
            lateinit var sheet: SocialActionsBottomSheet
            val actions = arrayListOf<BottomSheetData>()
            if (pollAction?.label == PostAction.MARK_AS_INAPPROPRIATE.label) {
                actions.add(
                    BottomSheetData(
                        pollAction.label,
                        imageRes = R.drawable.report_post
                    )
                )
            } else if (pollAction?.label == PostAction.DELETE.label) {
                actions.add(
                    BottomSheetData(
                        pollAction.label,
                        imageRes = R.drawable.delete_post

                    )
                )
            }
            actions.add(
                BottomSheetData(
                    PostAction.CANCEL.label,
                    imageRes = R.drawable.ic_cross

                )
            )
            // position indexes the same actions list handed to the sheet, so the tapped row is
            // matched by its title.
            val listener = object : CommunityHelper.ItemSelectionListener { override fun onItemSelected(position: Int) {
                when (actions[position].title) {
                    PostAction.MARK_AS_INAPPROPRIATE.label -> CommunityHelper.showQuestionDialog(
                        PostAction.MARK_AS_INAPPROPRIATE,
                        activityNotNull
                    ) {
                        performPostAction(
                            PostAction.MARK_AS_INAPPROPRIATE,
                            post.postId ?: ""
                        )
                    }
                    PostAction.DELETE.label -> {
                        // The confirmation screen is logged before the dialog opens, whether or
                        // not the user confirms.
                        logPostDeleteConfirmation()
                        CommunityHelper.showQuestionDialog(
                            PostAction.DELETE,
                            activityNotNull
                        ) { performPostAction(PostAction.DELETE, post.postId ?: "") }
                    }
                    PostAction.CANCEL.label -> sheet.dismiss()
                }
                // The sheet closes after any choice; the question dialogs are attached to the
                // activity, not to the sheet.
                sheet.dismiss()
            } }
            val bottomSheet = SocialActionsBottomSheet()
            // The sheet receives its rows as a Serializable list under the key "SOCIAL_ACTIONS".
            bottomSheet.arguments = Bundle().apply { putSerializable("SOCIAL_ACTIONS", actions) }
            bottomSheet.show(activityNotNull.supportFragmentManager, bottomSheet.tag)
            bottomSheet.actionListener = listener
            sheet = bottomSheet
        }
    }

    /**
     * Delete passes a GroupActionInvoker that carries this fragment, the action and the id; report
     * passes only the id; every other action is ignored.
     */
    private fun performPostAction(action: PostAction, postId: String) {
        when (action) {
            PostAction.DELETE -> communityViewModel?.removePost(postId, GroupActionInvoker(this, action, postId))
            PostAction.MARK_AS_INAPPROPRIATE -> {
                communityViewModel?.reportPost(postId)
            }
            else -> {
            }
        }
    }

    override fun onHashTagClicked(hashTag: String) {
        // Blank hashtags do not navigate.
        if (hashTag.isNotBlank()) {
            navigateTo(R.id.action_communityGroup_to_hashtagPostsFragment, bundleOf("hashTag" to hashTag))
        }
    }

    override fun onGroupClicked(group: Group?) {
        // A null group puts a null groupId into the bundle.
        val bundle = bundleOf("groupId" to group?.id)
        navigateTo(R.id.action_communityGroup_to_groupDetailsFragment, bundle)
    }

    override fun onGroupJoined(group: Group?) {
    }

    override fun onItemAction(
        position: Int,
        id: String?,
        focusToComment: Boolean,
        showComments: Boolean,
        isComment: Boolean
    ) {
        // Only id and isComment are forwarded, along with fromGroup set to true; position,
        // focusToComment and showComments are not used here.
        navigateTo(
            R.id.action_communityGroup_to_postDetailFragment,
            bundleOf(
                "postId" to id,
                "isComment" to isComment,
                "fromGroup" to true
            )
        )
    }

    /**
     * Loading starts here rather than in onCreateView, so it runs once per fragment instance, not
     * each time the view is recreated. posts is observed with the fragment as owner, so it keeps
     * appending to groupsList across view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupsViewModel.getPublicGroups(TypeOfGroupQuery.ALL)
        groupsViewModel.loadPosts(null)
        groupsViewModel.posts.observe(this, Observer { onGroupsLoaded(it) })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.create_group_post, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Shows a transparent toolbar and turns on the options menu before the layout is inflated.
        setToolbarHidden(false)
        styleToolbar(R.color.transparent)
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.fragment_community_groups, container, false)
    }

    /**
     * Returns false in every case, handled or not, so Android also offers the selection to other
     * handlers. Create needs an attached activity and returns early without one.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_create -> {
                val activityNotNull = activity ?: return false
                groupsViewModel.showGroupCreationForCreateManualPost(
                    ShowCreateOptionsAction(
                        this,
                        activityNotNull
                    )
                )
            }
            R.id.menu_group_search -> {
                groupsViewModel.logGroupSearchClick()
                navigateTo(R.id.action_communityGroup_to_findGroupsFragment)
            }
            R.id.menu_my_money -> openMyMoneyDialog()
            R.id.menu_profile -> {
                navigateTo(R.id.action_moveToProfile)
            }
        }

        return false
    }

    /**
     * Puts the stored user image, with a placeholder, into the profile item's action view; tapping
     * it goes to the profile, the same as selecting menu_profile.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val profileImageView =
            menu.findItem(R.id.menu_profile)
                .actionView!!
                .findViewById<ShapeableImageView>(R.id.toolbar_icon)!!
        // A missing key gives "", so the !! never throws.
        val imageUrl = PrefsHolder.getString("user_image_url")!!
        profileImageView.loadImage(imageUrl, R.drawable.ic_placeholder_artist)
        profileImageView.setOnClickListener {
            navigateTo(R.id.action_moveToProfile)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            // The player must exist before setExoPlayer below, which dereferences it with !!.
            player = SimpleExoPlayer.Builder(it).build()
            player?.repeatMode = 0
        }

        progress_bar?.visibility = View.GONE
        rvPublicGroups?.adapter = groupsAdapter
        communityAdapter.setExoPlayer(player!!)
        rvCommunity?.adapter = communityAdapter
        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { communityGroupsLoaderCoroutine() }
        // The load-state observer receives this fragment and reacts to the paged adapter's loading
        // states.
        communityAdapter.addLoadStateListener(CommunityGroupsLoadStateObserver(this))

        context?.let { context ->
            ContextCompat.getDrawable(context, R.drawable.divider_pale_grey_8dp)?.let {
                DividerItemDecoration(it).apply {
                    rvCommunity.addItemDecoration(this)
                }
            }
        }

        rvCommunity.addOnScrollListener(CommunityScrollListener(this))
        chipYourGroups?.setOnClickListener {
            navigateTo(R.id.action_communityGroup_to_navManageYourGroupsFragment)
        }
        chipDiscover?.setOnClickListener { onDiscoverClick() }
        chipInvites?.setOnClickListener {
            navigateTo(R.id.action_communityGroup_to_manageInvitesFragment)
        }

        // Activity-scoped, so pending invites are shared with the invites screen; each change
        // updates the chip.
        val invitesViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ManageInvitesViewModel::class.java)
        invitesViewModel.pendingInvites.observe(
            viewLifecycleOwner,
            Observer { invites -> updateInvitesChip(invites) })
        lifecycleScope.launch { invitesViewModel.loadPendingInvites() }
        // Swipe-to-refresh reloads both the groups list and the feed.
        srlView?.setOnRefreshListener {
            refreshGroups()
            clearGroupList()
        }
        AnalyticsHelper.trackPageView(Screens.GROUPS_FEED.screenName, null)
        HomeLogTag.logOnLoad(arrayListOf("groups"), arrayListOf("groups"), "groups")
        // submitData suspends, so each new paging value is handed over inside a coroutine.
        groupsViewModel.groupsByQuery.observe(
            viewLifecycleOwner,
            Observer {
                lifecycleScope.launch {
                    groupsAdapter.submitData(it)
                }
            })
        // A true result turns off loading and reloads both lists; false or null does nothing.
        communityViewModel?.operationResult?.observe(viewLifecycleOwner, Observer { isRefresh ->
            if (isRefresh == true) {
                communityViewModel?.setLoading(false)
                refreshGroups()
                clearGroupList()
            }

        })
        groupsViewModel.postsPagedList.observe(viewLifecycleOwner, Observer {
            lifecycleScope.launch {
                it?.let {
                    communityAdapter.submitData(it)
                }
            }
        })
        // When true, groupsList is cleared; onGroupsLoaded later sets it back to false and scrolls
        // the feed to the top.
        communityViewModel?.likeState?.observe(viewLifecycleOwner, Observer {
            it?.let {
                timber.log.Timber.d("CommunityFragment:communityBaseViewModel?.shouldMoveToTop:$it")
                if (it) {
                    clearGroupList()
                }
            }
        })
        communityViewModel?.userProfileHelper?.observe(viewLifecycleOwner, Observer {
            handleGroupEvents(it)
        })
    }

    // A non-interacted event is skipped; an unhandled action stops processing of the remaining
    // events
    private fun handleGroupEvents(it: List<PostLikeInteractorModel>?) {
        // A like event passes its post and direction to performLikePost. A delete event removes
        // the first groupsList item whose id matches, deletes the post in the view model, and
        // redraws the whole feed.
        it?.forEach {
            if (it.interacted) {
                when (it.postActions) {
                    PostAction.LIKE -> {
                        if (it.postData == null) {
                            return@forEach
                        }
                        groupsViewModel.performLikePost(
                            it.postData!!,
                            it.incrementOrDecrementLikes
                        )
                    }
                    PostAction.DELETE -> {
                        val modelId = it.postId ?: return@forEach
                        var removalIndex = -1
                        // return@loop stops at the first match, so a later duplicate with the same
                        // id stays in the list.
                        run loop@{
                            groupsList.forEachIndexed { index, communityObject ->
                                if ((communityObject?.communityObjectId ?: "") == modelId) {
                                    removalIndex = index
                                    return@loop
                                }
                            }
                        }
                        if (removalIndex != -1) {
                            groupsList.removeAt(removalIndex)
                        }
                        // Runs even when no local item matched, so the view model still receives
                        // the delete.
                        groupsViewModel.performDeletePost(modelId)
                        communityAdapter.notifyDataSetChanged()
                    }
                    else -> {
                        return
                    }
                }
            }
            else {
                return@forEach
            }
        }
    }

    private fun scrollToTop() {
        rvCommunity.scrollToPosition(0)
    }

    /**
     * Appends the new page; a null list adds nothing. If likeState is true, it is reset to false
     * and the feed scrolls to the top one second later.
     */
    private fun onGroupsLoaded(list: List<CommunityObject>?) {
        groupsList.addAll(list ?: listOf())
        timber.log.Timber.d("Community Combined Total List Size " + groupsList.size)
        if (communityViewModel?.likeState?.value == true) {
            communityViewModel?.likeState?.value = false
            rvCommunity.postDelayed({
                scrollToTop()
            }, 1000L)
        }
    }

    /**
     * The chip is visible only when invites is non-empty. Its label ends in a space that carries a
     * red circle image. If the label is "Invites", the marker starts at index 8; after the
     * replace, the text is "Invites" plus two spaces, and the span covers index 8 to 9.
     */
    private fun updateInvitesChip(invites: List<*>?) {
        chipInvites?.let { chip ->
            chip.visibility = if (invites?.isNotEmpty() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val circleRed = ContextCompat.getDrawable(requireContext(), R.drawable.circle_red_shade)
            // The drawable is drawn as a 12 by 12 square, offset 3 from the top-left corner of the
            // span.
            circleRed?.setBounds(3, 3, 15, 15)
            val invitesText = getString(R.string.chip_invites) + " %circle_red_shade%"
            val index = invitesText.indexOf("%circle_red_shade%")
            val text = invitesText.replace("%circle_red_shade%", " ")
            val spannable = SpannableString(text)
            // If the drawable cannot be loaded, the label shows plain text with a trailing space.
            if (circleRed != null) spannable.setSpan(
                ImageSpan(
                    circleRed,
                    ImageSpan.ALIGN_BASELINE
                ),
                index,
                index + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            chip.text = spannable

        }
    }

    private fun logPostDeleteConfirmation() {
        // Logged when the delete row is tapped, before the user confirms.
        AnalyticsHelper.trackPageView(Screens.GROUPS_POST_DELETE_CONFIRMATION.screenName, null)
    }

    /**
     * Also called from outside this class, since it is internal, as well as from the Discover
     * chip.
     */
    internal fun onDiscoverClick() {
        navigateTo(R.id.action_communityGroup_to_discoverGroupsFragment)
    }

    /**
     * Logs the add-group page view.
     */
    internal fun logGroupsAddClick() {
        AnalyticsHelper.trackPageView(Screens.GROUPS_ADD.screenName, null)
    }
}
