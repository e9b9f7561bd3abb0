/*
 * Shows one community post with its comments, a comment box with user mentions, a per-post action
 * sheet, and inline video playback. onCreate asks detailsViewModel for the comments. The observer
 * set in onViewCreated passes each Result to handleState, which drives the progress bar and fills
 * the adapter. Likes, reports, deletes and user search go through the activity-scoped
 * CommunityViewModel, and its userProfileHelper is observed so the screen closes when this post is
 * deleted. A single SimpleExoPlayer is created in onViewCreated and shared with the adapter. It is
 * paused on pause, stop and like, and released in onDestroy.
 */
package com.telnonex.community.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.home.ShareSheetBase
import e.o.common.result.Result
import app.community.adapter.PostFeedAdapter
import app.community.adapter.UsersListAdapter
import app.creditpoints.request.PostData
import app.groups.postinteraction.PostLikeInteractorModel
import app.community.handlers.PostDetailsCommentSender
import app.community.handlers.PostDetailsFragmentArgs
import app.community.handlers.PostDetailsNotifyAction
import app.community.handlers.PostDetailsSearchListener
import app.community.handlers.PostDetailsUsersListVisibilityListener
import app.community.handlers.PostDetailsUsersLoadedAction
import app.community.handlers.SocialActionsBottomSheet
import app.community.viewmodels.CommunityViewModel
import app.community.viewmodels.PostDetailsViewModel
import app.product.model.Product
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.TrackEvent
import app.analytics2.AdobeTrackActionEvent
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import com.telnonex.community.CommunityHelper
import im.getsocial.sdk.GetSocial
import mentions.MentionData
import mentions.MentionsHelper
import timber.log.Timber
import java.util.ArrayList

class PostDetailsFragment : ShareSheetBase() {

    /**
     * Scoped to the activity, so it is shared with other fragments in the same activity; it is
     * null when the fragment has no activity, and every caller uses safe calls.
     */
    private val postViewModel: CommunityViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it, viewModelFactory).get(CommunityViewModel::class.java)
        }
    }

    /**
     * Scoped to this fragment, so the comments request made in onCreate is owned by this screen
     * alone.
     */
    val detailsViewModel: PostDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PostDetailsViewModel::class.java)
    }

    /**
     * Lazy, so it takes whatever player exists on first access; onViewCreated creates the player
     * before touching the adapter, so the adapter gets a built player.
     */
    private val adapter: PostFeedAdapter by lazy {
        PostFeedAdapter(this, player, navArgs.fromGroup)
    }

    /**
     * Survives view destruction and is released only in onDestroy, so one instance serves every
     * view this fragment creates.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Adapter position of the row the player was last given to by onVideoPicked, or null when
     * none; stopPlayback uses it to decide whether to pause.
     */
    private var playingIndex: Int? = null
    val navArgs: PostDetailsFragmentArgs by navArgs()
    lateinit var mentions: MentionsHelper
    var usersAdapter: UsersListAdapter? = null
    var mentionPairs: ArrayList<Pair<String, String>> = arrayListOf()
    /**
     * Taken from navArgs.isComment in onCreate and consumed by the first successful load, so later
     * reloads never refocus the comment box.
     */
    private var focusCommentOnLoad = false
    private var posts: List<PostData> = arrayListOf()

    companion object {
        // The `!!` calls assume the fragment's view exists, so the comments Result must only
        // arrive while the view is alive; the observer's use of viewLifecycleOwner keeps to this.
        fun handleState(fragment: PostDetailsFragment, state: Result<List<PostData>>) {
            val postDetailView = fragment.view
            when (state.status) {
                Result.Status.LOADING -> {
                    postDetailView?.findViewById<View>(R.id.progress_bar)!!.visibility =
                        View.VISIBLE
                }
                Result.Status.SUCCESS -> {
                    postDetailView?.findViewById<View>(R.id.progress_bar)!!.visibility =
                        View.GONE
                    postDetailView?.findViewById<Group>(R.id.post_comment_group)!!.visibility =
                        View.VISIBLE
                    // Focusing waits for SUCCESS because the comment group is hidden until then;
                    // clearing the flag stops a later reload, such as the one after a like, from
                    // reopening the keyboard.
                    if (fragment.focusCommentOnLoad) {
                        fragment.view?.findViewById<EditText>(R.id.etxtComment)!!.requestFocus()
                        fragment.showKeyboard(fragment.view?.findViewById<EditText>(R.id.etxtComment)!!)
                        fragment.focusCommentOnLoad = false
                    }
                    // A success with null data shows an empty list rather than failing.
                    val data: List<PostData> = state.data ?: emptyList()
                    fragment.adapter.submitList(data)
                }
                Result.Status.ERROR -> {
                    postDetailView?.findViewById<View>(R.id.progress_bar)!!.visibility =
                        View.GONE
                    fragment.showLongToast(state.message ?: "")
                }
            }
        }

        fun handleNotifications(
            postDetailFragment: PostDetailsFragment,
            interactionModelsList: List<PostLikeInteractorModel>?
        ) {
            interactionModelsList?.forEach {
                // Skips entries that were not interacted with
                if (!it.interacted) {
                    // Only this entry is skipped; later entries, such as a matching DELETE, are
                    // still checked.
                    return@forEach
                }
                // Only DELETE acts here, and only for the post this screen shows; a null postId
                // never matches, and all other actions are ignored.
                when (it.postActions) {
                    CommunityHelper.PostAction.DELETE -> {
                        if (it.postId != null && it.postId == postDetailFragment.navArgs.postId) {
                            NavHostFragment.findNavController(postDetailFragment).navigateUp()
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // Does nothing when postViewModel is null or the action is neither report nor delete; only
        // the delete passes a PostDetailsNotifyAction to removePost.
        fun performPostAction(
            fragment: PostDetailsFragment,
            action: CommunityHelper.PostAction,
            postId: String
        ) {
            when (action) {
                CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE -> {
                    fragment.postViewModel?.reportPost(postId)
                }
                CommunityHelper.PostAction.DELETE -> {
                    fragment.postViewModel?.removePost(
                        postId,
                        PostDetailsNotifyAction(fragment, action, postId)
                    )
                }
                else -> {}
            }
        }

        fun searchUsers(fragment: PostDetailsFragment, s: String){
            fragment.postViewModel?.let { postCommunityViewModel ->
            val query = s.trim()

            // The query is trimmed first, so "  ann " searches for "ann"; results are handed to
            // PostDetailsUsersLoadedAction for this fragment.
            val postDetailsOnActionDispatcher =
                PostDetailsUsersLoadedAction(fragment)
            postCommunityViewModel.searchUsers(query, postDetailsOnActionDispatcher)
        }
        }
    }

    /**
     * Gives code outside the class access to the private activity-scoped view model; it is null
     * when there is no activity.
     */
    fun getPostViewModelOf(): CommunityViewModel? = postViewModel

    fun getAdapterOf(): PostFeedAdapter = adapter

    /** Loads the post and its comments again. */
    fun reloadComments() {
        // A missing postId is sent as an empty id, and the callback does nothing.
        detailsViewModel.getPostComments(navArgs.postId ?: "") {}
    }

    /**
     * Needs a live view and an initialised mentions helper, both set up in onViewCreated.
     */
    override fun commentOn(
        caption: String?,
        postId: String?,
    ) {
        view?.findViewById<EditText>(R.id.etxtComment)!!.requestFocus()
        caption?.let {
            view?.findViewById<EditText>(R.id.etxtComment)!!.setText(caption)
            // Puts the cursor after the inserted caption, so "Ann" gives selection 3.
            view?.findViewById<EditText>(R.id.etxtComment)!!.setSelection(
                view?.findViewById<EditText>(
                    R.id.etxtComment
                )!!.text.length
            )
            // The caption becomes a mention whose user id is the postId argument, or empty when
            // that is null.
            mentions.addMention(MentionData().apply {
                setText(it)
                setUserId(postId ?: "")
            })
        }
        // The keyboard is shown even when caption is null, so the box is always focused and ready
        // to type in.
        showKeyboard(view?.findViewById<EditText>(R.id.etxtComment)!!)
    }

    /**
     * Playback stops first, so a video does not keep playing behind the progress bar while the
     * like is sent.
     */
    override fun onLikeToggled(like: Boolean, postData: PostData, fromSingle: Boolean) {
        stopPlayback()
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE


        // Inside the callback the view uses safe calls, because it may be gone by the time the
        // like completes.
        postViewModel?.toggleLike(postData, like) {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
            detailsViewModel.getPostComments(
                navArgs.postId ?: ""
            ) {}
            // Records the LIKE with interacted set to the new state; handleNotifications ignores
            // this action, so it does not close the screen.
            postViewModel?.userProfileHelper?.let {
                it.upsertPostAction(
                    CommunityHelper.PostAction.LIKE,
                    postData,
                    interacted = like
                )
            }
        }
    }

    /**
     * Nothing happens when the fragment is detached, because the sheet and the confirmation
     * dialogs need the activity.
     */
    override fun onPostClicked(postData: PostData) {

        val currentActivity = activity ?: return

        // Which option appears depends on the action resolved for the current user; at most one of
        // report or delete is added.
        val postAction = postViewModel?.resolvePollAction(
            postData,
            GetSocial.getCurrentUser().id
        )

        val bottomSheet: SocialActionsBottomSheet?

        val socialMediaList: ArrayList<CommunityHelper.BottomSheetData> = arrayListOf()

        if (postAction?.label == CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE.label) {
            socialMediaList.add(
                CommunityHelper.BottomSheetData(
                    title = (postAction.label),
                    imageRes = R.drawable.report_post
                )
            )
        } else if (postAction?.label == CommunityHelper.PostAction.DELETE.label) {
            socialMediaList.add(
                CommunityHelper.BottomSheetData(
                    title = (postAction.label),
                    imageRes = R.drawable.delete_post
                )
            )
        }

        // Cancel is always last, so the list has one or two entries; for a deletable post it is
        // [Delete, Cancel].
        socialMediaList.add(
            CommunityHelper.BottomSheetData(
                title = (CommunityHelper.PostAction.CANCEL.label),
                imageRes = R.drawable.ic_cross
            )
        )

        bottomSheet = SocialActionsBottomSheet()

        val bound = Bundle()
        bound.putSerializable("SOCIAL_ACTIONS", socialMediaList)
        bottomSheet.arguments = bound

        bottomSheet.show(currentActivity.supportFragmentManager, bottomSheet.tag)
        // itemId is an index into socialMediaList, the same list passed under "SOCIAL_ACTIONS";
        // the entry is found by its label, so [Delete, Cancel] with itemId 1 selects Cancel.
        bottomSheet.actionListener = (object : CommunityHelper.ItemSelectionListener {
            override fun onItemSelected(itemId: Int) {
                // Delete and report run only after the question dialog confirms; Cancel just falls
                // through to the dismiss.
                when (socialMediaList[itemId].title) {
                    CommunityHelper.PostAction.DELETE.label -> {
                        CommunityHelper.showQuestionDialog(
                            CommunityHelper.PostAction.DELETE,
                            currentActivity
                        ) {
                            performPostAction(
                                this@PostDetailsFragment,
                                CommunityHelper.PostAction.DELETE,
                                postData.postId ?: ""
                            )
                        }
                    }

                    CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE.label -> {
                        CommunityHelper.showQuestionDialog(
                            CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE,
                            currentActivity
                        ) {
                            performPostAction(
                                this@PostDetailsFragment,
                                CommunityHelper.PostAction.MARK_AS_INAPPROPRIATE,
                                postData.postId ?: ""
                            )
                        }
                    }
                    CommunityHelper.PostAction.CANCEL.label -> {/*do nothing*/
                    }
                }
                // The sheet is dismissed after every selection, including when a dialog is still
                // pending.
                bottomSheet?.dismiss()
            }
        })
    }

    /**
     * Comments are requested before the view exists; the result waits in the view model until
     * onViewCreated observes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        detailsViewModel.getPostComments(navArgs.postId ?: "") {}
        setToolbarHidden(false)
        focusCommentOnLoad = navArgs.isComment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_post_details, container, false)
    }

    /**
     * The player is kept when the view is destroyed, so the adapter's player stays usable when
     * returning to this screen; it is released in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared with the view, so stopPlayback does not pause for a row that no longer exists.
        playingIndex = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released only here, after the last view is gone; the field is nulled so later safe calls
        // skip the released player.
        player?.release()
        player = null
    }

    override fun onHashTagClicked(hashTag: String) {
        // Uses the parent fragment's nav controller, so nothing happens when there is no parent
        // fragment; the tag travels under "hashtag".
        parentFragment?.let { fragment ->
            NavHostFragment.findNavController(fragment).navigate(
                R.id.action_postDetailsFragment_to_hashtagPostsFragment,
                Bundle().apply {
                    putString("hashtag", hashTag)
                }
            )
        }
    }

    /**
     * Pausing in both onPause and onStop keeps the video silent whether the screen is partly
     * covered or fully hidden.
     */
    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    /**
     * Runs on every start, so returning to the screen is tracked again.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.BEAUTY_CREATOR_VIEW_POST)
    }

    override fun onStop() {
        super.onStop()
        stopPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { mContext ->
            if (player == null) {
                player = SimpleExoPlayer.Builder(mContext)
                    .setTrackSelector(DefaultTrackSelector(mContext, AdaptiveTrackSelection.Factory()))
                    .build()
            }
            player?.let {
                it.playWhenReady = false
            }
        }

        // First access to the lazy adapter happens here, after the player exists, so the adapter
        // is built with that player.
        this.view?.findViewById<RecyclerView>(R.id.rvPostDetail)!!.adapter = adapter
        // mentions is set only when an activity exists, and commentOn relies on this having run.
        activity?.let {
            mentions =
                MentionsHelper.Builder(it, this.view?.findViewById<EditText>(R.id.etxtComment))
                    .queryListener(PostDetailsSearchListener(this))
                    .suggestionsListener(PostDetailsUsersListVisibilityListener(this))
                    .build()
        }

        this.view?.findViewById<TextView>(R.id.txtPostComment)
            ?.setOnClickListener(PostDetailsCommentSender(this))

        // Tied to viewLifecycleOwner, so handleState is only called while the view exists, which
        // its `!!` lookups require.
        detailsViewModel.comments.observe(viewLifecycleOwner, {
            handleState(this, it)
        })

        // Each update from the shared userProfileHelper is checked for a DELETE of this post.
        postViewModel?.userProfileHelper?.observe(viewLifecycleOwner, {
            handleNotifications(this, it)
        })
        // The group page view is sent only when the post was opened from a group.
        if (navArgs.fromGroup) {
            AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.GROUPS_VIEW_POST.screenName, null)
        }
    }

    override fun openProductLink(product: Product) {
        // Both tags come from the same parts, giving "demoapp-and|beauty
        // creator|community|feed|post|view product".
        val eventTag = buildEventTag(arrayListOf("beauty creator", "community", "feed", "post", "view product"))
        val eventName = buildEventTag(arrayListOf("beauty creator", "community", "feed", "post", "view product"))
        val adobeTags = AdobeTrackActionEvent(
            eventTag,
            eventName,
            "View Product",
            "post",
            "beauty creator",
            "beauty creator",
            "beauty creator",
            "beauty creator",
            ""
        )
        Timber.d("${TrackEvent.TrackActionEvent::class.java.simpleName}:logOnClick:adobeOnClick:$adobeTags")

        // The Adobe event is sent before super opens the product link.
        AnalyticsDispatcher.dispatch(
            arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(adobeTags)))
        )

        super.openProductLink(product)
    }

    // Joins the event parts after the app prefix, separated by "|"
    private fun buildEventTag(eventData: ArrayList<String>): String {
        // The builder starts with the prefix, so it is never blank and "|" is added before every
        // item, including the first: "demoapp-and" then "|post" gives "demoapp-and|post".
        val strBldr = StringBuilder("demoapp-and")
        for (item in eventData) {
            if (!strBldr.isBlank()) {
                strBldr.append("|")
            }
            strBldr.append(item)
        }
        return strBldr.toString()
    }

    /**
     * Pauses only when playingIndex lies within 0 until itemCount; a null or out-of-range index
     * leaves the player as it is, and playingIndex itself is not cleared.
     */
    private fun stopPlayback() {
        for (index in 0 until adapter.itemCount) {
            if (playingIndex == index) {
                player?.let {
                    it.playWhenReady = false
                }
            }
        }
    }

    /**
     * Moves the single shared player to the picked row, after resetting every other visible video
     * row to its thumbnail.
     */
    override fun onVideoPicked(videoUri: Uri, viewPosition: Int) {
        val mediaItem = MediaItem.Builder().setUri(videoUri).build()

        val mediaSourceFactory =
            DefaultDataSourceFactory(requireActivity(), "okhttp/4.9.0")

        val mediaSource =
            ProgressiveMediaSource.Factory(mediaSourceFactory, DefaultExtractorsFactory())
                .createMediaSource(mediaItem)

        // Set before the loop so the picked row is skipped and keeps its player view.
        playingIndex = viewPosition

        for (index in 0 until adapter.itemCount) {
            if (playingIndex == index) {
                continue
            }

            // Rows scrolled off screen have no view holder, so the safe calls below leave them
            // untouched.
            val holder: RecyclerView.ViewHolder? =
                view?.findViewById<RecyclerView>(R.id.rvPostDetail)!!
                    .findViewHolderForAdapterPosition(index)

            val videoView =
                holder?.itemView?.findViewById<PlayerView>(R.id.iv_post_video)

            val imageView =
                holder?.itemView?.findViewById<ImageView>(R.id.iv_postimage)

            val playButton =
                holder?.itemView?.findViewById<ImageView>(R.id.playButton)

            // When posts has no entry at this index, getOrNull yields null and the row is left as
            // it is.
            val post = posts.getOrNull(index)
            if (post?.hasVideos == true) {
                // The player is detached from the other rows' PlayerViews so it only renders into
                // the picked row.
                videoView?.player = null
                videoView?.visibility = View.GONE
                videoView?.hideController()

                imageView?.visibility = View.VISIBLE
                playButton?.visibility = View.VISIBLE

                if (imageView != null) {
                    context?.let { mContext ->
                        Glide.with(mContext).asBitmap()
                            .load(post.imageUrlsJoined ?: "")
                            .into(imageView)
                    }
                }
            }
        }

        // Setting a new media source replaces whatever was playing, and playWhenReady starts
        // playback once prepare has loaded it.
        player?.let {
            it.setMediaSource(mediaSource)
            it.prepare()
            it.playWhenReady = true
        }
    }
}
