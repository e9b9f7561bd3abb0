/*
 * Shows a paged community feed of posts and polls in a RecyclerView, backed by two view models: a
 * fragment-scoped one that supplies the paged feed and applies local edits such as votes, likes
 * and removals, and an activity-scoped one that runs server actions and publishes interactions
 * through LiveData. Adapter callbacks open bottom-sheet menus or navigate. Actions go to the
 * activity-scoped model, and its completions patch the paged data through the feed model. A local
 * postList mirrors loaded items so that removals and video thumbnails can find items by id or
 * position. Pull-to-refresh only sets a shared state flag, whose observer clears that list and
 * refreshes the adapter; the next loaded batch then scrolls to the top. One muted ExoPlayer, built
 * per view and shared with the adapter, plays one picked video at a time and is released in
 * onDestroyView.
 */
package app.community

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.telnonex.R
import com.telnonex.community.CommunityHelper
import com.telnonex.community.CommunityHelper.BottomSheetData
import com.telnonex.community.CommunityHelper.PostAction
import com.telnonex.community.model.QuestionsResponse
import app.home.ShareSheetBase
import app.analytics2.tracking.PollsAdobeTrackingHelper
import app.community.handlers.SocialActionsBottomSheet
import app.creditpoints.request.CommunityObject
import app.creditpoints.request.PollItem
import app.creditpoints.request.PostData
import app.community.viewmodels.CommunityViewModel
import app.community.viewmodels.CommunityViewModel2
import app.campaign.adapter.SocialFeedAdapter
import app.product.model.Product
import app.ui.decoration.DividerItemDecoration
import im.getsocial.sdk.GetSocial
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A fragment representing a list of CommunityObject.
 */
class CommunityFragment : ShareSheetBase() {
    /**
     * Built in onViewCreated, handed to the adapter, and released and nulled in onDestroyView;
     * every video in the list shares this single instance.
     */
    var exoPlayer: SimpleExoPlayer? = null
    /**
     * Adapter position of the video now playing, or null when none is playing; showVideoThumbnails
     * restores the thumbnail on every other position.
     */
    var selectedVideoPosition: Int? = null
    /**
     * Scoped to this fragment, so it holds this screen's paged feed and the local edits applied to
     * it.
     */
    private val feedViewModel: CommunityViewModel2 by lazy {
        ViewModelProvider(this, viewModelFactory).get(CommunityViewModel2::class.java)
    }
    /**
     * Scoped to the hosting activity, so its LiveData is shared with anything else that uses the
     * same activity and factory. Because lazy caches its first result, a first read made while the
     * fragment is detached leaves this null for the fragment's whole life.
     */
    internal val communityViewModel: CommunityViewModel? by lazy {
        activity?.let {
         ViewModelProvider(it, viewModelFactory).get(CommunityViewModel::class.java)
        }
    }
    /**
     * Created once with the fragment, so it outlives each view; onViewCreated attaches it to each
     * new RecyclerView.
     */
    private val adapter = SocialFeedAdapter(this)
    /**
     * Mirror of loaded items: onPostsLoaded appends to it and a refresh clears it. Removals look
     * items up by id, and showVideoThumbnails treats its indices as adapter positions.
     */
    private var postList: MutableList<CommunityObject?> = ArrayList()
    /**
     * Runs the action on the parent fragment's NavController; with no parent fragment, the safe
     * calls make this a no-op.
     */
    override fun onVoteChosen(questionsEntity: QuestionsResponse, isAnswer: Boolean) {
        var navController  = this.parentFragment?.findNavController()
        val action =R.id.action_beatyCreatorProfile_to_questionDetailFragment
        var bundle = Bundle()
        bundle.putString("questionSlug",questionsEntity.slug)
        bundle.putBoolean("isAnswer",isAnswer)
        navController?.navigate(action, bundle )

    }
    /**
     * Builds the poll menu: owners get Hide and Cancel, and anyone else gets Report, Hide and
     * Cancel. A choice is matched back by its label string, so the labels must differ from one
     * another.
     */
    override fun onActionClicked(pollResponse: PollItem) {
        val arrow = CommunityHelper.PostAction.HIDE
        activity?.let { act ->
            lateinit var sheet: SocialActionsBottomSheet
            var usersData: ArrayList<BottomSheetData> = arrayListOf()
            if (pollResponse.owner == true) {
                usersData.add(
                    BottomSheetData(
                        arrow.label,
                        imageRes = R.drawable.ic_visibility
                    )
                )
            } else {
                usersData.add(
                    BottomSheetData(
                        CommunityHelper.PostAction.REPORT.label,
                        imageRes = R.drawable.report_post
                    )
                )
                usersData.add(
                    BottomSheetData(
                        arrow.label,
                        imageRes = R.drawable.ic_visibility
                    )
                )
            }
            usersData.add(
                BottomSheetData(
                    CommunityHelper.PostAction.CANCEL.label,
                    imageRes = R.drawable.ic_cross
                )
            )
            // The position indexes usersData, the same list the sheet shows. For a non-owner, the
            // list is [Report, Hide, Cancel], so position 1 gives the Hide label and calls
            // reportPost with HIDE.
            val socialActionItemListener = object : CommunityHelper.ItemSelectionListener {
                override fun onItemSelected(position: Int) {
                    val arrow = CommunityHelper.PostAction.HIDE
                    val report = CommunityHelper.PostAction.REPORT
                    val cancel = CommunityHelper.PostAction.CANCEL
                    when (usersData[position].title) {
                        report.label -> {
                            reportPost(report, pollResponse)
                        }
                        arrow.label -> {
                            reportPost(arrow, pollResponse)
                        }
                        cancel.label -> {

                        }
                        else -> {}
                    }
                    // The sheet is dismissed after every choice, Cancel included.
                    if (sheet != null) {
                        sheet.dismiss()
                    }
                }
            }
            sheet = SocialActionsBottomSheet.showSheet(usersData, act.supportFragmentManager, socialActionItemListener)
        }
    }
    /**
     * Shows the spinner and sends the report or hide action for the poll; a null pollId is sent as
     * an empty string. On completion it hides the spinner and drops the poll from both postList
     * and the paged feed.
     */
    private fun reportPost(postAction: PostAction, pollResponse: PollItem) {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
        communityViewModel?.actionOnPoll(postAction, pollResponse.pollId ?: "") {
            view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
            removeItem(pollResponse)
        }
    }
    /**
     * A vote is sent only when no option has been chosen yet and the user is not the owner;
     * otherwise poll detail opens. After a successful vote, the click is logged and the paged item
     * is patched with true, whereas votes arriving through communityFeed are patched with false.
     */
    override fun onImageClicked(pollResponse: PollItem, optionId: String, position: Int) {
        if (pollResponse.selectedOptionId.isNullOrEmpty() && pollResponse.owner  != true) {
            view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
            communityViewModel?.makePollVoteCall(pollResponse, optionId) {
                view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                feedViewModel.logVoteClicks(pollResponse.pollId ?: "")
                feedViewModel.updateVote(pollResponse, optionId, true)
            }
        } else {
            onPollSelected(pollResponse.pollDetails?.id ?: "")
        }
    }


    /**
     * Each batch from posts is appended. A batch that arrives while the refresh flag is true
     * clears the flag and schedules a scroll to the top.
     */
    private fun onPostsLoaded(posts: List<CommunityObject>?) {
        postList.addAll(posts ?: emptyList())
        Timber.i("Community Combined Total List Size " + postList.size)
        if (communityViewModel?.state?.value == true) {
            // Writing false also reaches the state observer in onViewCreated, which ignores false,
            // so the reset does not start another refresh.
            communityViewModel?.state?.value = false // reset flag
            // The scroll is posted on the RecyclerView with a 1000 ms delay rather than run at
            // once.
            view?.findViewById<RecyclerView>(R.id.rvCommunity)!!.postDelayed({ scrollToTop() }, 1000L)
        }
    }

    private fun scrollToTop() {
        view?.findViewById<RecyclerView>(R.id.rvCommunity)?.scrollToPosition(0)
    }

    /**
     * Blank or whitespace-only tags are ignored.
     */
    override fun onHashTagClicked(hashTag: String) {
        if (hashTag.isBlank().not()) {
            var navController  = this.parentFragment?.findNavController()
            val action =R.id.action_beatyCreatorProfile_to_hashtagPostsFragment
            var bundle = Bundle()
            bundle.putString("hashtag",hashTag)
            navController?.navigate(action, bundle )
        }
    }
    /**
     * The menu holds whichever action resolvePollAction returns for the current GetSocial user,
     * Mark as inappropriate or Delete, plus Cancel. A null result or any other action leaves only
     * Cancel. Both real actions ask for confirmation through showQuestionDialog before
     * handlePostAction runs.
     */
    override fun onPostClicked(post: PostData) {
        activity?.let { nnAct ->
            val menuType = communityViewModel?.resolvePollAction(post, GetSocial.getCurrentUser().id)
            lateinit var sheet: SocialActionsBottomSheet
            val usersData: ArrayList<BottomSheetData> = arrayListOf()
            when(menuType?.label) {
                CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE.label -> {
                    usersData.add(
                        BottomSheetData(
                            menuType!!.label,
                            imageRes = R.drawable.report_post
                        )
                    )
                }
                CommunityHelper.PostAction.DELETE.label -> {
                    usersData.add(
                        BottomSheetData(
                            menuType!!.label,
                            imageRes = R.drawable.delete_post
                        )
                    )
                }
            }
            usersData.add(
                BottomSheetData(
                    CommunityHelper.PostAction.CANCEL.label,
                    imageRes = R.drawable.ic_cross
                )
            )
            val inappropriate = CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE
            val delete = CommunityHelper.PostAction.DELETE
            val cancel = CommunityHelper.PostAction.CANCEL
            val socialActionItemListener = object : CommunityHelper.ItemSelectionListener {
                override fun onItemSelected(position: Int) {

                    // Matched by label, as in the poll menu; a null postId becomes an empty
                    // string.
                    when (usersData[position].title) {
                        inappropriate.label -> {
                            CommunityHelper.showQuestionDialog(inappropriate, nnAct) {
                                handlePostAction(inappropriate, post.postId ?: "")
                            }
                        }
                        delete.label -> {
                            CommunityHelper.showQuestionDialog(delete, nnAct) {
                                handlePostAction(delete, post.postId ?: "")
                            }
                        }
                        cancel.label -> {

                        }
                        else -> {}
                    }
                    if (sheet != null) {
                        sheet.dismiss()
                    }
                }
            }
            sheet = SocialActionsBottomSheet.showSheet(usersData, nnAct.supportFragmentManager, socialActionItemListener)

        }
    }
    /**
     * Only two actions do anything here. Delete also passes a PostActionRecorder holding this
     * fragment, the action and the id.
     */
    private fun handlePostAction(postActions: PostAction, postId: String) {
        when (postActions) {
            PostAction.MARK_AS_INAPPROPRIATE -> {
                communityViewModel?.reportPost(postId)
            }
            PostAction.DELETE -> {
                communityViewModel?.removePost(postId, PostActionRecorder(this, postActions, postId))
            }
            else -> {}
        }
    }
    /**
     * The server toggle runs first; the paged item's like state changes only in the completion
     * callback.
     */
    override fun onPostUpdated(postData: PostData, isLiked: Boolean) {
        communityViewModel?.toggleLike(postData, isLiked) {
            feedViewModel.updateLike(postData, isLiked)
        }
    }
    /**
     * Null ids on both sides compare as empty strings. So with a null pollId, the first item whose
     * communityObjectId is null is removed. The paged feed removal runs even when no local item
     * matched.
     */
    fun removeItem(item: PollItem) {
        val itemId = item.pollId
        var selectedItemPosition = postList.indexOfFirst { (it?.communityObjectId ?: "") == (itemId ?: "") }
        // indexOfFirst returns -1 when nothing matches, the same value as
        // RecyclerView.NO_POSITION.
        if(selectedItemPosition != RecyclerView.NO_POSITION) {
            postList.removeAt(selectedItemPosition)
        }
        feedViewModel.removeById(itemId ?: "")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { ctx ->
            ContextCompat.getDrawable(ctx, R.drawable.divider_pale_grey_8dp)?.let {
                view.findViewById<RecyclerView>(R.id.rvCommunity)!!.addItemDecoration(DividerItemDecoration(it))
            }
        }

        // CommunityScrollListener receives this fragment.
        view.findViewById<RecyclerView>(R.id.rvCommunity)!!.addOnScrollListener(CommunityScrollListener(this))
        // Volume 0 starts the player muted. The player exists only when a context is present, and
        // the !! on the next line requires it.
        exoPlayer = context?.let { SimpleExoPlayer.Builder(it).build().apply { this.volume = 0f } }
        adapter.setExoPlayer(exoPlayer!!)

        view.findViewById<RecyclerView>(R.id.rvCommunity)?.adapter = adapter


        // Collected in the view's lifecycle scope, so collection stops with the view; the swipe
        // spinner shows while the refresh load state is Loading.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadStates ->
                view.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing =
                    loadStates.refresh is LoadState.Loading
            }
        }
        // submitData suspends, so each PagingData is submitted inside a coroutine.
        feedViewModel.feed.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                it?.let { adapter.submitData(it) }
            }
        }
        // Only interactions marked as interacted count. A delete removes the poll, and a vote made
        // elsewhere patches the paged item with the chosen option; a null option is sent as an
        // empty string.
        communityViewModel?.communityFeed?.observe(viewLifecycleOwner) { actions ->
            if(actions?.interacted == true) {
                when(actions.pollAction) {
                    PostAction.DELETE -> {
                        removeItem(actions.pollResponse)
                    }
                    PostAction.VOTE_POLL -> {
                        feedViewModel.updateVote(
                            actions.pollResponse,
                            actions.optionId ?: "",
                            false
                        )
                    }
                    else -> {}
                }
            }
        }
        // Each interacted entry is applied. A like adjusts the count by incrementOrDecrementLikes.
        // A delete removes the post from postList and the paged feed, then redraws the whole list.
        communityViewModel?.userProfileHelper?.observe(viewLifecycleOwner) { actions ->
            actions?.forEach {
                if(it.interacted) {
                    when(it.postActions) {
                        PostAction.LIKE -> {
                            if (it.postData != null) {
                                feedViewModel.updateLike(it.postData, it.incrementOrDecrementLikes)
                            }
                        }
                        PostAction.DELETE -> {
                            it.postId?.let { postId ->
                                val selectedItemPosition = postList.indexOfFirst { item ->
                                    (item?.communityObjectId ?: "") == postId
                                }
                                if (selectedItemPosition != RecyclerView.NO_POSITION) {
                                    postList.removeAt(selectedItemPosition)
                                }
                                feedViewModel.removeById(postId)
                                adapter.notifyDataSetChanged()
                            }
                        }
                        else -> {}
                    }
                } else {
                    // Returns from this lambda only, so the next entry is still processed.
                    return@forEach
                }
            }
        }
        // The refresh gesture only raises the shared flag; the observer below does the work.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe)!!.setOnRefreshListener {
            communityViewModel?.state?.value = true
        }

        // On true, the mirror is cleared and paging reloads. The flag stays true until
        // onPostsLoaded resets it, which is how the first new batch triggers the scroll to the
        // top.
        communityViewModel?.state?.observe(viewLifecycleOwner, { shouldMoveToTop ->
            shouldMoveToTop?.let {
               Timber.i("CommunityFragment:communityBaseViewModel?.shouldMoveToTop:$it")
                if (it) {
                    postList.clear()
                    adapter.refresh()
                }
            }
        })
    }
    /**
     * The player is released before super and nulled, so later callbacks see null rather than a
     * released player.
     */
    override fun onDestroyView() {
        selectedVideoPosition = null
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroyView()
    }
    /**
     * Fetching starts in onCreate, and posts is observed with the fragment's own lifecycle rather
     * than the view's, so batches keep reaching postList while the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        feedViewModel.fetchPosts(null)
        feedViewModel.posts.observe(this, ::onPostsLoaded)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_community_list, container, false)
    }


    /**
     * Playback is paused both here and in onPause.
     */
    override fun onStop() {
        super.onStop()
        pauseVideo()
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }
    /**
     * Playback is paused only when selectedVideoPosition is between 0 and itemCount - 1. The media
     * stays loaded, and an empty adapter pauses nothing.
     */
    fun pauseVideo() {
        for (i in 0 until adapter.itemCount) {
            if (selectedVideoPosition != null && i == selectedVideoPosition) {
                exoPlayer?.playWhenReady = false
            }
        }
    }
    /**
     * For every position except the playing one, it detaches the player and shows the image and
     * play button again, but only for video posts. Positions without a bound view holder are
     * skipped through the null-safe calls. It reads postList at the same index, so this relies on
     * postList and the adapter positions staying aligned.
     */
    fun showVideoThumbnails() {
        for (i in 0 until adapter.itemCount) {
            if (selectedVideoPosition == null || i != selectedVideoPosition) {
                val v = view?.findViewById<RecyclerView>(R.id.rvCommunity)!!
                    .findViewHolderForAdapterPosition(i)?.itemView
                val postVideoPlayer = v?.findViewById<PlayerView>(R.id.iv_post_video)
                val postImage = v?.findViewById<ImageView>(R.id.iv_postimage)
                val playButton = v?.findViewById<ImageView>(R.id.playButton)
                var postData = postList.getOrNull(i)?.actualItem as? PostData
                if(postData != null) {
                    if (postData.hasVideos == true) {
                    postVideoPlayer?.setPlayer(null)
                    postVideoPlayer?.visibility = View.GONE
                    postVideoPlayer?.hideController()
                    postImage?.visibility = View.VISIBLE
                    playButton?.visibility = View.VISIBLE
                    postImage?.let {
                        Glide.with(this@CommunityFragment).load(postData.imageUrlsJoined
                                ?: "").into(it)
                    }
                }
                }
            }
        }
    }
    /**
     * The load tracking event fires on every start, including returns from other screens.
     */
    override fun onStart() {
        super.onStart()
        PollsAdobeTrackingHelper.communityAdobeOnLoad()
    }

    /**
     * Builds a progressive media source for the picked URI with a fixed user-agent string. It
     * records the new position before resetting the other thumbnails, then replaces whatever the
     * shared player held and plays.
     */
    override fun onVideoPicked(videoUri: Uri, position: Int) {
        val mediaItem: MediaItem = MediaItem.Builder().setUri(videoUri).build()
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(requireActivity(), "okhttp/4.9.0", null)
        val extractorsFactory: ExtractorsFactory = DefaultExtractorsFactory()
        val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .createMediaSource(mediaItem)
        selectedVideoPosition = position
        showVideoThumbnails()
        exoPlayer?.setMediaSource(mediaSource)
        exoPlayer?.prepare()
        exoPlayer?.playWhenReady = true
    }
    /**
     * Opens poll detail with isComment false, through the parent's NavController like the other
     * navigations.
     */
    override fun onPollSelected(pollId: String) {
        Timber.i("Poll Id $pollId")
        var navController  = this.parentFragment?.findNavController()
        val action =R.id.action_beatyCreatorProfile_to_pollDetailFragment
        var bundle = Bundle()
        bundle.putString("pollId",pollId)
        bundle.putBoolean("isComment", false)
        navController?.navigate(action, bundle )
    }
    /**
     * Opens post detail with the id, sending an empty string when it is null, and with isComment
     * taken from isPost and fromGroup set to false.
     */
    override fun onItemAction(
        commentnumber: Int,
        postId: String?,
        hascomments: Boolean,
        isUpdated: Boolean,
        isPost: Boolean
    ) {
        var navController  = this.parentFragment?.findNavController()
        val action =R.id.action_beatyCreatorProfile_to_postDetailFragment
        var bundle = Bundle()
        bundle.putString("postId",postId ?: "")
        bundle.putBoolean("isComment", isPost)
        bundle.putBoolean("fromGroup", false)
        navController?.navigate(action, bundle )
    }

    /**
     * The product click is logged before the base class handles the link.
     */
    override fun openProductLink(product: Product) {
        feedViewModel.logViewProductClicks()
        super.openProductLink(product)
    }

}
