/*
 * Shows a paged, refreshable feed of community posts for the hashtag in the navigation arguments,
 * with muted inline video, likes, poll votes and report or delete actions. The hashtag view model
 * feeds two streams. One is a plain list that is accumulated into posts and used for index
 * lookups. The other is paging data that is submitted to the adapter. Like and delete outcomes
 * come back through the activity-scoped view model's userProfileHelper, and onPostEvents replays
 * them onto the hashtag view model. Each view gets one ExoPlayer, shared with the adapter;
 * playingIndex marks which adapter position owns it.
 */
package com.telnonex.community.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.telnonex.R
import com.telnonex.community.CommunityHelper
import app.extensions.showToast
import app.campaign.adapter.SocialFeedAdapter
import app.community.handlers.DeleteCommunityPostAction
import app.community.handlers.HashtagPostsFragmentArgs
import app.community.handlers.HashtagScrollListener
import app.community.handlers.SocialActionsBottomSheet
import app.community.viewmodels.CommunityViewModel
import app.community.viewmodels.CommunityViewModel2
import app.creditpoints.request.CommunityObject
import app.creditpoints.request.PollItem
import app.creditpoints.request.PostData
import app.groups.postinteraction.PostLikeInteractorModel
import app.home.ShareSheetBase
import app.home.ViewIds
import app.ui.decoration.DividerItemDecoration
import im.getsocial.sdk.GetSocial
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class HashtagPostsFragment : ShareSheetBase() {

    /**
     * The single muted player shared with the adapter; it is built in onViewCreated, then released
     * and set to null in onDestroyView.
     */
    var player: SimpleExoPlayer? = null
    /**
     * Adapter position of the post whose video currently owns the player, or null when none does;
     * showThumbnails and pauseCurrentVideo compare positions against it.
     */
    var playingIndex: Int? = null

    /**
     * Scoped to this fragment, so each hashtag screen pushed onto the back stack keeps its own
     * posts and paging state.
     */
    private val hashtagViewModel: CommunityViewModel2 by lazy {
        ViewModelProvider(this, viewModelFactory).get(CommunityViewModel2::class.java)
    }

    /**
     * Scoped to the activity, so it is shared beyond this screen; if no activity is attached on
     * first read, the lazy value is cached as null and stays null.
     */
    private val communityViewModel: CommunityViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it, viewModelFactory).get(CommunityViewModel::class.java)
        }
    }

    /**
     * Built once per fragment instance rather than once per view, so paging data and load state
     * outlive view recreation while the RecyclerView is rebound in onViewCreated.
     */
    private val adapter: SocialFeedAdapter = SocialFeedAdapter(this)

    /**
     * Grows with every list the hashtag view model emits and is cleared only by pull-to-refresh;
     * its indices are read as adapter positions in showThumbnails.
     */
    var posts: MutableList<CommunityObject?> = mutableListOf<CommunityObject?>()

    private val navArgs: HashtagPostsFragmentArgs by navArgs()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate and is observed on the fragment lifecycle, so recreating the
        // view after a back-stack return does not request the hashtag again.
        hashtagViewModel.loadPosts(navArgs.hashtag)
        hashtagViewModel.posts.observe(this, Observer(::onPostsChanged))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_community_list, container, false)
    }

    override fun onDestroyView() {
        playingIndex = null
        player?.release()
        player = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The divider is added only when a context and the drawable are both available.
        context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.divider_pale_grey_8dp
            )
        }?.let {
            view.findViewById<RecyclerView>(ViewIds.rvCommunity)!!
                .addItemDecoration(DividerItemDecoration(it))
        }
        view.findViewById<RecyclerView>(ViewIds.rvCommunity)!!.addOnScrollListener(HashtagScrollListener(this))

        // The player needs a context, so it is created with the view and muted before the adapter
        // receives it.
        player = context?.let { SimpleExoPlayer.Builder(it).build() }
        player?.volume = 0f
        adapter.setExoPlayer(player!!)
        view.findViewById<RecyclerView>(ViewIds.rvCommunity)?.apply {
            adapter = this@HashtagPostsFragment.adapter
        }

        // collectLatest suspends for as long as the view's lifecycleScope lives. It keeps the swipe
        // indicator in step with paging refreshes.
        viewLifecycleOwner.lifecycleScope.launch {
            observeHashtags()
        }

        // Each new PagingData emitted while the view exists is handed to observeSelection.
        hashtagViewModel.pagedPosts.observe(viewLifecycleOwner, Observer(::observeSelection))

        // Like and delete outcomes arrive here, including the ones that onPostUpdated upserts
        // after a like call finishes.
        communityViewModel?.userProfileHelper?.observe(viewLifecycleOwner, Observer(::onPostEvents))

        view.findViewById<SwipeRefreshLayout>(ViewIds.swipe)!!.setOnRefreshListener { onRefreshRequested() }
    }

    // Keeps the refresh indicator in sync with the adapter's load state
    private suspend fun observeHashtags() {
        // collectLatest drops work for a stale state. The indicator shows only while refresh is
        // Loading, so NotLoading or Error hides it.
        adapter.loadStateFlow.collectLatest { loadStates ->
            view?.findViewById<SwipeRefreshLayout>(ViewIds.swipe)?.isRefreshing =
                loadStates.refresh is LoadState.Loading
        }
    }

    /**
     * posts is cleared because onPostsChanged only ever appends to it; adapter.refresh then
     * reloads the paged list.
     */
    private fun onRefreshRequested() {
        posts.clear()
        adapter.refresh()
    }


    /**
     * Handles only entries with interacted true. LIKE forwards postData and the like flag to
     * updateLike. DELETE removes the matching post from posts, deletes it in the view model and
     * redraws the whole adapter. An entry missing postData or postId is skipped, and the rest are
     * still processed.
     */
    private fun onPostEvents(list: List<PostLikeInteractorModel>?) {
        //Check if user has tapped like button on a post
        list?.forEach {
            when (it.interacted) {
                true -> {
                    when (it.postActions) {
                        CommunityHelper.PostAction.LIKE -> {
                            val postData = it.postData ?: return@forEach
                            hashtagViewModel.updateLike(
                                post = postData,
                                liked = it.incrementOrDecrementLikes
                            )
                        }
                        CommunityHelper.PostAction.DELETE -> {
                            val postId = it.postId ?: return@forEach
                            // A null id on a post is compared as an empty string, so that post
                            // never matches a non-empty postId. When the result is -1, only the
                            // view model delete runs.
                            val position = posts.indexOfFirst { post ->
                                (post?.communityObjectId ?: "") == postId
                            }
                            if (position != -1) {
                                posts.removeAt(position)
                            }
                            hashtagViewModel.deletePost(postId)
                            adapter.notifyDataSetChanged()
                        }
                        else -> {
                            //do nothing
                        }
                    }

                }
                // A non-interacted entry is skipped, and later entries in the list are still
                // handled.
                false -> return@forEach
            }
        }
    }

    private fun observeSelection(pagingData: PagingData<CommunityObject>?) {
        // submitData suspends while this generation of paging data is active, so it runs in a
        // coroutine on the fragment's lifecycleScope.
        lifecycleScope.launch {
            pagingData?.let {
                adapter.submitData(it)
            }
        }
    }

    private fun onPostsChanged(list: List<CommunityObject>?) {

        // A null list adds nothing, and the total size is logged after each append.
        posts?.addAll(list ?: emptyList())
        Timber.d("Community Combined Total List Size ${posts?.size}")
    }

    /**
     * Builds a progressive source for the picked URI. playingIndex is set before showThumbnails so
     * the chosen position is skipped while the others get their still images back. The source is
     * then prepared and starts as soon as it is ready.
     */
    override fun onVideoPicked(videoUri: Uri, pos: Int) {
        val mediaItem = MediaItem.Builder().setUri(videoUri).build()
        val dataSourceFactory =
            DefaultDataSourceFactory(requireActivity(), "okhttp/4.9.0", null)
        val videoSource =
            ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                .createMediaSource(mediaItem)
        playingIndex = pos
        showThumbnails()
        player?.setMediaSource(videoSource)
        player?.prepare()
        player?.playWhenReady = true
    }


    /**
     * A vote is sent only when no option is recorded yet and owner is not true, so a null owner
     * counts as a non-owner.
     */
    override fun onImageClicked(pollResponse: PollItem, optionId: String, position: Int) {
        val optionVotedId = pollResponse?.votedOptionId

        if (optionVotedId.isNullOrEmpty() && pollResponse.owner != true) {
            //execute api call here
            var progressBar = view?.findViewById<ProgressBar>(ViewIds.progress_bar)
            progressBar?.visibility = View.VISIBLE
            communityViewModel?.makePollVoteCall(pollResponse, optionId) {
                // The bar is looked up again inside the callback because the view may have been
                // recreated or destroyed by the time the call completes; voteForPoll then updates
                // local poll state.
                progressBar = view?.findViewById<ProgressBar>(ViewIds.progress_bar)
                progressBar?.visibility = View.GONE
                hashtagViewModel.voteForPoll(pollResponse, optionId, true)
            }
        } else {
            val pollUrl = pollResponse?.urlManager?.url ?: ""
        }
    }

    /**
     * For each adapter position other than playingIndex whose holder is currently bound, a video
     * post has its player detached and hidden and its image and play button shown. Off-screen
     * positions have no holder and are left alone. For example, with three items and playingIndex
     * 1, only positions 0 and 2 are touched.
     */
    fun showThumbnails() {
        val postSize = adapter?.itemCount ?: 0
        if (postSize > 0) {
            for (i in 0 until postSize) {
                if (playingIndex == null || i != playingIndex) {

                    val holder = view?.findViewById<RecyclerView>(ViewIds.rvCommunity)!!
                        .findViewHolderForAdapterPosition(i)
                    val playerView = holder?.itemView?.findViewById<PlayerView>(R.id.iv_post_video)
                    val imageView = holder?.itemView?.findViewById<ImageView>(R.id.iv_postimage)
                    val playButton = holder?.itemView?.findViewById<ImageView>(R.id.playButton)

                    // posts is read at the same index as the adapter position; getOrNull returns
                    // null past its end, and then hasVideos is not true, so nothing changes.
                    val data = posts?.getOrNull(i)
                    // A null item or a PostData item continues; any other item type is left as it
                    // is.
                    when (data?.actualItem === null || data?.actualItem is PostData) {
                        true -> {

                            when ((data?.actualItem as? PostData)?.hasVideos == true) {
                                true -> {
                                    playerView?.player = null
                                    playerView?.visibility = View.GONE
                                    playerView?.hideController()
                                    imageView?.visibility = View.VISIBLE
                                    playButton?.visibility = View.VISIBLE
                                    if (imageView != null) {
                                        val imageUrl =
                                            (data?.actualItem as? PostData)?.imageUrlsJoined ?: ""
                                        // Loads the joined image URLs as a bitmap, or an empty
                                        // string when there are none.
                                        Glide.with(this)
                                            .asBitmap()
                                            .load(imageUrl)
                                            .into(imageView)
                                    }
                                }
                                false -> {
                                    //do nothing
                                }
                            }


                        }
                        false -> {
                            //do nothing
                        }
                    }

                }
            }
        }
    }

    /**
     * Pauses any playing video and shows progress while the like call runs. On completion it
     * upserts a LIKE event with interacted true into userProfileHelper, and that event reaches
     * onPostEvents and updateLike.
     */
    override fun onPostUpdated(postData: PostData, liked: Boolean) {
        pauseCurrentVideo()
        var progressBar = view?.findViewById<ProgressBar>(ViewIds.progress_bar)
        progressBar?.visibility = View.VISIBLE
        communityViewModel?.toggleLike(postData, liked) {
            progressBar = view?.findViewById<ProgressBar>(ViewIds.progress_bar)
            progressBar?.visibility = View.GONE
            communityViewModel?.userProfileHelper?.upsertPostAction(
                CommunityHelper.PostAction.LIKE,
                postData,
                incrementOrDecrementLikes = liked,
                interacted = true
            )
        }
    }


    /**
     * resolvePollAction, given the current user id, decides whether a report item or a delete item
     * is added; Cancel is always the last item. The sheet is lateinit because the listener refers
     * to it before showPostActions returns; any selection runs its branch and then dismisses the
     * sheet.
     */
    override fun onPostClicked(post: PostData) {
        activity?.let {
            val pollActions = communityViewModel?.resolvePollAction(
                post,
                GetSocial.getCurrentUser().id
            )
            lateinit var sheet: SocialActionsBottomSheet
            val socialActionList = arrayListOf<CommunityHelper.BottomSheetData>().apply {
                val pollOption = pollActions?.label
                if (pollOption == CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE.label) {
                    add(
                        CommunityHelper.BottomSheetData(
                            title = pollActions!!.label,
                            imageRes = R.drawable.report_post
                        )
                    )
                } else if (pollOption == CommunityHelper.PostAction.DELETE.label) {
                    add(
                        CommunityHelper.BottomSheetData(
                            title = pollActions!!.label,
                            imageRes = R.drawable.delete_post
                        )
                    )
                }
                add(
                    CommunityHelper.BottomSheetData(
                        title = CommunityHelper.PostAction.CANCEL.label,
                        imageRes = R.drawable.ic_cross
                    )
                )
            }
            sheet = showPostActions(socialActionList, it.supportFragmentManager, object : CommunityHelper.ItemSelectionListener {
                override fun onItemSelected(position: Int) {
                    val deletePostAction = CommunityHelper.PostAction.DELETE
                    val reportPostAction = CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE

                    when (socialActionList[position].title) {
                        reportPostAction.label -> {
                            // Report and delete both ask for confirmation first, and a missing
                            // postId is passed on as an empty string.
                            CommunityHelper.showQuestionDialog(
                                reportPostAction,
                                it
                            ) {
                                handlePostAction(
                                    reportPostAction,
                                    post.postId ?: ""
                                )
                            }
                        }
                        deletePostAction.label -> {
                            CommunityHelper.showQuestionDialog(
                                deletePostAction,
                                it
                            ) {
                                handlePostAction(
                                    deletePostAction,
                                    post.postId ?: ""
                                )
                            }
                        }
                        CommunityHelper.PostAction.CANCEL.label -> {
                            //do nothing
                        }
                    }

                    sheet.dismiss()
                }
            })

        }
    }

    /**
     * Passes the items to the sheet as a Serializable under SOCIAL_ACTIONS and returns the sheet
     * so the listener can dismiss it.
     */
    private fun showPostActions(
        data: ArrayList<CommunityHelper.BottomSheetData>,
        supportFragmentManager: FragmentManager,
        action: CommunityHelper.ItemSelectionListener
    ): SocialActionsBottomSheet {
        val sheet = SocialActionsBottomSheet()
        sheet.arguments = Bundle().apply {
            putSerializable("SOCIAL_ACTIONS", data)
        }
        sheet.show(supportFragmentManager, sheet.tag)
        sheet.actionListener = action
        return sheet
    }

    /**
     * Report goes straight to the view model; delete also passes a DeleteCommunityPostAction built
     * from this fragment and the id.
     */
    private fun handlePostAction(action: CommunityHelper.PostAction, postId: String) {
        when (action) {
            CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE -> {
                communityViewModel?.reportPost(postId)
            }
            CommunityHelper.PostAction.DELETE -> {
                communityViewModel?.removePost(
                    postId,
                    DeleteCommunityPostAction(this, postId)
                )
            }
            else -> {
                //other actions here
            }
        }
    }

    /**
     * Stops playback only when playingIndex falls inside the adapter's range. With five items,
     * index 2 pauses the player, but index 7 leaves it playing. playingIndex itself is kept.
     */
    private fun pauseCurrentVideo() {
        val postSize = adapter?.itemCount ?: 0
        if (postSize > 0) {
            for (i in 0 until postSize) {
                if (playingIndex != null && i == playingIndex) {
                    player?.playWhenReady = false
                }
            }
        }
    }

    /**
     * Playback is paused on both pause and stop.
     */
    override fun onPause() {
        super.onPause()
        pauseCurrentVideo()
    }

    override fun onStop() {
        super.onStop()
        pauseCurrentVideo()
    }

    override fun onHashTagClicked(hashTag: String) {
        // A different hashtag pushes a new instance of this screen, with the tag under the same
        // "hashtag" key that navArgs reads. Navigation goes through the parent fragment's
        // controller, so nothing happens without a parent. The same hashtag only shows a toast.
        if (navArgs.hashtag != hashTag)
            parentFragment?.let {
                val navController = NavHostFragment.findNavController(it)
                val args = Bundle().apply {
                    putString("hashtag", hashTag)
                }
                navController.navigate(
                    R.id.action_hashtagPostsFragment_to_hashtagPostsFragment,
                    args,
                    null
                )
            }
        else context?.let {
                it.showToast("You are already watching posts for #${hashTag}")
            }
    }

    companion object {
        /** The activity's community view model, or null while the fragment is detached. */
        fun communityViewModelOf(fragment: HashtagPostsFragment): CommunityViewModel? = fragment.communityViewModel
    }
}
