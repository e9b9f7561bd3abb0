/*
 * Lets a user compose a post: a caption with required hashtags, one picked image or video, and
 * optional tagged products, then sends the caption for hashtag validation. Navigation arguments
 * fill the view models and fields in onCreateView, and onViewCreated turns them into adapter
 * contents, click handlers and LiveData observers. Companion helpers take the fragment as a
 * parameter and reach its private members, so outside classes such as the caption watcher and
 * observers can drive it. Picking media runs through a permission request (code 201), then a
 * picker (code 200), then onActivityResult, which checks the size and hands the Uri to showMedia.
 * The ExoPlayer is created lazily for the first video, paused on pause or stop depending on the
 * API level, and released with the view.
 */
package com.telnonex.ui.telnonex2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import app.home.BaseFragment
import com.telnonex.R
import app.offers.ui.HashtagAdapter as MandatoryHashtagAdapter
import app.offers.ui.TaggedProductsAdapter
import com.telnonex.analytics.AnalyticsConstants
import app.analytics2.AnalyticsHelper
import com.telnonex.community.CommunityHelper
import com.telnonex.models.telnonex2.TaggedProducts
import app.model2.ValidateHashtagRequest as ValidateHashtagsRequest
import app.network.api.ApiServiceProvider as ApiClient
import com.telnonex.utils.MediaUtils
import app.banking.PrefsHolder as SharedPrefs
import com.telnonex.utils.bindUri
import shared.core.util.ext.getFileSize
import com.telnonex.utils.handleControllerShown
import shared.core.util.ext.isImage as isImageFile
import shared.core.util.ext.isVideo as isVideoFile
import app.extensions.showToast
import app.community.viewmodels.CreatePostViewModel
import com.telnonex.viewmodel.telnonex2.HashtagViewModel
import app.community.viewmodels.ValidateHashtagsCallback
import app.elnonia.ActionObserver as CreatePostObserver
import app.elnonia.CreatePostFragmentArgs
import app.elnonia.HashtagTextWatcher as CaptionTextWatcher
import app.elnonia.MediaResultObserver as ValidateHashtagsObserver
import app.elnonia.UploadStateObserver as HashtagsObserver
import timber.log.Timber
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.IOException

/**
 * Acts as the player listener for the video preview and as the listener that inserts a chosen
 * hashtag into the caption.
 */
class CreatePostFragment : BaseFragment(), Player.EventListener, CommunityHelper.HashtagListener {

    /**
     * Stays empty unless the navigation arguments carry products, and onViewCreated shows the
     * products section only when it is not empty.
     */
    private var taggedProducts = emptyArray<TaggedProducts>()
    /**
     * Holds 101 after an image is shown and 102 after a video is shown; it stays null until
     * showMedia recognises a picked file.
     */
    var mediaType: Int? = null
    /**
     * Holds the picked media; it is set to null when the user removes an image.
     */
    var mediaUri: Uri? = null
    /**
     * Holds the raw comma-separated required hashtags from the arguments, which may contain <p>
     * tags, until onViewCreated parses them.
     */
    private var tagsText: String? = null
    /**
     * Created on the first video and reused for later videos; onDestroyView releases it and sets
     * it back to null.
     */
    private var player: SimpleExoPlayer? = null
    private var stopped = false
    /**
     * onStart reads this flag, but no code shown here ever sets it to true.
     */
    private var resumePending = false
    private val taggedProductsAdapter by lazy { TaggedProductsAdapter() }
    /**
     * Holds the typed navigation arguments read through navArgs, not a view model.
     */
    private val sharedArgsViewModel: CreatePostFragmentArgs by navArgs()
    /**
     * Scoped to this fragment and built with the inherited viewModelFactory, so it lives as long
     * as the fragment, not just its view.
     */
    val hashtagViewModel by lazy {
        ViewModelProvider(
            this, viewModelFactory
        ).get(HashtagViewModel::class.java)
    }
    val postViewModel by lazy {
        ViewModelProvider(
            this, viewModelFactory
        ).get(CreatePostViewModel::class.java)
    }
    /**
     * Holds the hashtag rows; each entry's positionMap records where that tag was inserted in the
     * caption.
     */
    private val hashtagAdapter by lazy {
        MandatoryHashtagAdapter(this)
    }

    /**
     * The helpers take the fragment explicitly, so code outside it can call them with just a
     * reference.
     */
    companion object {


        /**
         * Keeps the stored hashtag positions in line with a caption edit of beforeCount characters
         * replaced by afterCount at startPosition. Tags at or after the edit are shifted, and tags
         * that the edit cuts into are dropped. Example: a tag stored at 10 and 3 characters typed
         * at 5 (before 0, after 3) moves to 13.
         */
        fun shiftHashtagPositions(
            fragment: CreatePostFragment,
            startPosition: Int,
            beforeCount: Int,
            afterCount: Int
        ) {
            val hashtags = fragment.hashtagAdapter.hashtags
            if (!hashtags.isNullOrEmpty()) {
                var isUpdatablePositionFound = false
                // An edit that keeps the length, such as a one-for-one replacement, shifts
                // nothing, so the loop is skipped.
                if (!beforeCount.equals(afterCount)) {
                    for (hashTags in hashtags) {
                        if (!hashTags.positionMap.isNullOrEmpty()) {
                            val iterator = hashTags.positionMap!!.iterator()
                            while (iterator.hasNext()) {
                                val data = iterator.next()
                                val hashTagPosition = data.value
                                val htLength = hashTags.hashTag.length
                                // minRange is the index just past the tag. maxRange is the index
                                // just past the edit.
                                val minRange = htLength + hashTagPosition
                                val maxRange = startPosition + afterCount
                                // Otherwise, an edit that ends strictly inside the tag drops that
                                // occurrence. Example: "#tag12" at 10 gives minRange 16. Typing
                                // one character at 12 gives maxRange 13, which lies between 11 and
                                // 16, so the entry is removed.
                                if (startPosition <= hashTagPosition) {
                                    isUpdatablePositionFound = true
                                    data.setValue(hashTagPosition + afterCount - beforeCount)
                                } else if (maxRange > (hashTagPosition + 1) && maxRange < minRange) {
                                    isUpdatablePositionFound = true
                                    // Removing through the iterator avoids a
                                    // ConcurrentModificationException while the map is being
                                    // walked.
                                    iterator.remove()
                                }
                                if (isUpdatablePositionFound)
                                    Timber.d("Hashtags1-->>> $hashtags")
                            }
                        }
                    }
                }
                // A tag with no occurrences left is unselected, and the whole list is pushed back
                // to the adapter.
                if (isUpdatablePositionFound) {
                    hashtags.forEach {
                        if ((it.positionMap?.size ?: 0) == 0) {
                            if (it.selected)
                                it.selected = false
                        }
                    }
                    fragment.setHashtags(hashtags)
                }
            }
        }

        fun hideProgress(fragment: CreatePostFragment) {
            fragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.isVisible = false
        }

        fun showLoading(fragment: CreatePostFragment) {
            fragment.showProgress()
        }

        fun adapterOf(fragment: CreatePostFragment): MandatoryHashtagAdapter {
            return fragment.hashtagAdapter
        }

        fun refreshContent(fragment: CreatePostFragment) {
            fragment.refreshContent()
        }

        /**
         * Clears the picked Uri and swaps the image preview back for the dotted picker area.
         * mediaType keeps its last value.
         */
        fun onRemoveImageClick(fragment: CreatePostFragment, view: View) {
            fragment.mediaUri = null
            fragment.requireView().findViewById<ConstraintLayout>(R.id.postImageLayout)!!.isVisible =
                false
            fragment.requireView().findViewById<ConstraintLayout>(R.id.blueDottedRectangle)!!.isVisible =
                true
        }

        /**
         * Refuses a blank caption with a toast. Otherwise it shows progress and sends the trimmed
         * caption to the validate-hashtags endpoint. The result goes to a callback built around
         * the post view model.
         */
        fun onSendForApprovalClick(fragment: CreatePostFragment, view: View) {
            if (fragment.requireView().findViewById<EditText>(R.id.etxtCaption)!!.text.isNullOrBlank()) {
                fragment.context?.showToast("Please add caption")
                return
            }

            val postCaption =  fragment.requireView().findViewById<EditText>(R.id.etxtCaption)!!.text.toString().trim()

            fragment.showProgress()

            with(fragment.postViewModel) {
                // The auth token falls back to an empty string when missing. The campaign and
                // content ids are parsed with toInt, so any text that is not a number throws here.
                val request = ValidateHashtagsRequest(
                    SharedPrefs.mSharePref.getString(
                        "user_auth_token", ""
                    )!!, campaignId?.toInt(), contentId?.toInt(), postCaption
                )
                ApiClient.getApiService().validateHashtags(request)
                    .enqueue(
                        ValidateHashtagsCallback(this)
                    )
            }


        }

        /**
         * Requests storage permissions with code 201 when read access is missing;
         * onRequestPermissionsResult then continues with pickMedia. With access already granted,
         * it picks straight away.
         */
        fun onPickMediaClick(fragment: CreatePostFragment, view: View) {
            fragment.context?.let {
                try {
                    if (ContextCompat.checkSelfPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        fragment.requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), 201
                        )
                    } else
                        fragment.pickMedia()
                } catch (exception: Exception) {
                    // Any exception from the permission check or picker launch is only printed, so
                    // the click then does nothing visible.
                    exception.printStackTrace()
                }
            }
        }


    }

    /**
     * Also called from the companion's showLoading. hideProgress clears it.
     */
    fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.isVisible = true
    }

    /** While the post is being created the progress shows. */
    private fun refreshContent() = showProgress()

    /**
     * Launches the gallery picker with request code 200, which onActivityResult handles.
     */
    private fun pickMedia() {
        with(this) {
            if (MediaUtils.canPickMedia(
                    this
                )
            ) {
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ).apply {
                    // The base type allows only images, but EXTRA_MIME_TYPES widens the picker to
                    // both images and videos.
                    type = "image/*"
                    val mimeTypes = arrayOf("image/*", "video/*")
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                }.also {
                    startActivityForResult(it, 200)
                }

            } else {
                // When canPickMedia is false, MediaUtils starts its own pick flow with the same
                // code 200, so the result takes the same path.
                MediaUtils.requestMediaPick(this, 200)
            }
        }
    }

    /**
     * Replaces the whole adapter list and redraws it; a null list is passed through unchanged.
     */
    fun setHashtags(hashtags: List<CommunityHelper.HashtagSelector>?) {
        Timber.d("Hashtags-->>> $hashtags")
        hashtagAdapter.hashtags = hashtags
        hashtagAdapter.notifyDataSetChanged()
    }

    /**
     * Shows a preview for an image or video Uri and records mediaType. A null Uri, or one that is
     * neither an image nor a video, changes nothing.
     */
    private fun showMedia(
        uri: Uri?
    ) {
        if (uri != null) {
            mediaUri = uri
            if (uri.isImageFile(
                    context
                ) == true
            ) {
                mediaType = 101
                requireView().findViewById<ConstraintLayout>(R.id.postImageLayout)!!.isVisible =
                    true
                requireView().findViewById<ConstraintLayout>(R.id.blueDottedRectangle)!!.isVisible =
                    false
                // With no context, the image is not loaded, but the layouts above have already
                // been switched.
                context?.apply {
                    Glide.with(this).asBitmap()
                        .load(uri)
                        .transform(CenterCrop(), RoundedCorners(50))
                        .into(requireView().findViewById<ImageView>(R.id.imgPost)!!)
                }
                // The remove button is wired on each image shown, replacing any earlier listener.
                requireView().findViewById<ImageView>(R.id.btnRemoveImage)!!.setOnClickListener {
                    Companion.onRemoveImageClick(this, it)
                }

            } else if (uri.isVideoFile(context) == true) {
                mediaType = 102
                requireView().findViewById<ConstraintLayout>(R.id.blueDottedRectangle)!!
                    .visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.videoImageParent)!!.isVisible =
                    true

                // Builds the player only once. Later videos reuse it and just get a new media
                // source.
                if (player == null) {
                    val trackSelectionFactory = AdaptiveTrackSelection.Factory()
                    val trackSelector = DefaultTrackSelector(
                        context!!,
                        trackSelectionFactory
                    )
                    player = SimpleExoPlayer.Builder(context!!)
                        .setTrackSelector(trackSelector)
                        .build()
                    // The preview never autoplays; the user starts playback from the controls.
                    player!!.setPlayWhenReady(false)
                    requireView().findViewById<PlayerView>(R.id.videoView)!!.apply {
                        this.player = this@CreatePostFragment.player
                    }
                }

                // Shadows the uri parameter with the field set above, so both hold the same value
                // here.
                val uri: Uri? = this@CreatePostFragment.mediaUri
                val mediaSource = uri!!.let {
                    val bandwidthMeter = DefaultBandwidthMeter.Builder(context!!).build()
                    val userAgent =
                        Util.getUserAgent(context!!, this@CreatePostFragment.getString(R.string.app_name))
                    val dataSourceFactory =
                        DefaultDataSourceFactory(context!!, userAgent, bandwidthMeter)
                    ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(it))
                }
                player?.setMediaSource(mediaSource)
                // The fragment is added as a listener on each video shown.
                player?.addListener(this)
                mediaUri?.apply {
                    requireView().findViewById<PlayerView>(R.id.videoView)!!.bindUri(this)
                }
                // The artwork slot inside the PlayerView is filled by Glide with the picked file,
                // fit-centred, and made visible.
                var artworkView =
                    requireView().findViewById<PlayerView>(R.id.videoView)!!
                        .findViewById<ImageView>(R.id.exo_artwork)!!
                Glide.with(context!!).asDrawable().load(mediaUri)
                    .transform(FitCenter()).into(artworkView)
                artworkView.isVisible = true
            }
        }
    }

    /**
     * When the controls show, the PlayerView helper runs; when they hide, hide-on-touch is turned
     * off.
     */
    fun onControllerVisibilityChanged(visibility: Boolean) {
        if (visibility) {
            requireView().findViewById<PlayerView>(R.id.videoView)!!.handleControllerShown()
        } else {
            requireView().findViewById<PlayerView>(R.id.videoView)!!.controllerHideOnTouch = false
        }
    }

    /**
     * Marks the chosen tag as selected and records its position, then inserts " #tag " into the
     * caption and refreshes the hashtag list.
     */
    override fun onHashtagSelected(hashtagSelector: CommunityHelper.HashtagSelector) {
        val hashTags = hashtagAdapter.hashtags
        hashTags?.forEach { hashTag ->
            if (hashTag.hashTag == hashtagSelector.hashTag) {
                if (!hashTag.selected)
                    hashTag.selected = true
                // The inserted text starts with a space, so the '#' lands one past the cursor.
                // Example: a cursor at 4 stores 5.
                val cursorPosition = requireView().findViewById<EditText>(R.id.etxtCaption)!!.selectionStart + 1
                Timber.d("Cursor Position $cursorPosition")
                // The same position is not recorded twice. A new entry's key is the current entry
                // count plus one, so keys run 1, 2, 3 as tags are added.
                if (hashTag.positionMap?.values?.contains(cursorPosition) != true) {
                    if (hashTag.positionMap == null)
                        hashTag.positionMap = hashMapOf(
                            (hashTag.positionMap?.keys?.size ?: 0) + 1 to cursorPosition
                        )
                    else
                        hashTag.positionMap?.set(
                            (hashTag.positionMap?.keys?.size ?: 0) + 1,
                            cursorPosition
                        )
                }
            }
        }

        // Pads the tag with spaces on both sides and adds '#' when it is missing. Example: "glow"
        // becomes " #glow ".
        var hashTag = hashtagSelector.hashTag
        hashTag = if (hashTag.startsWith("#")) {
            " $hashTag "
        } else {
            " #$hashTag "
        }
        val spanned: Spanned
        hashTag = hashTag.replace("<p>", "")
        hashTag = hashTag.replace("</p>", "")
        // On API 24 and above, fromHtml needs a mode flag; FROM_HTML_MODE_LEGACY matches the
        // behaviour of the older call.
        spanned = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(hashTag, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(hashTag)
        }

        if (requireView().findViewById<EditText>(R.id.etxtCaption)!!.selectionStart != 0) { // will be < 0 if no selection
            // Inserts at the cursor, then reapplies the text so the EditText refreshes.
            val start: Int =
                requireView().findViewById<EditText>(R.id.etxtCaption)!!.selectionStart
            var text: Editable =
                requireView().findViewById<EditText>(R.id.etxtCaption)!!.text.insert(
                    start, spanned
                )
            requireView().findViewById<EditText>(R.id.etxtCaption)!!.setText(text)

            // Puts the cursor just after the inserted tag. Example: start 4 and a 7-character tag
            // give 11; the text length is the fallback if that would overrun.
            requireView().findViewById<EditText>(R.id.etxtCaption)!!
                .setSelection(if (text.length >= start + spanned.length) spanned.length + start else text.length)
        } else {
            // With the cursor at 0, the tag is appended to the end instead, and the cursor moves
            // to the end.
            var content = requireView().findViewById<EditText>(R.id.etxtCaption)!!.text.toString()
            requireView().findViewById<EditText>(R.id.etxtCaption)!!.setText("$content$spanned")
            requireView().findViewById<EditText>(R.id.etxtCaption)!!
                .setSelection(requireView().findViewById<EditText>(R.id.etxtCaption)!!.text.toString().length)
        }
        // Pushes the updated selections and positions back to the adapter.
        setHashtags(hashTags ?: emptyList())
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )

        // Only a successful pick with data is handled; cancelled or empty results are ignored.
        if (requestCode == 200)
            if (resultCode == Activity.RESULT_OK)
                if (data != null)
                    try {
                        val contentURI = data.data
                        val selectedImageSize =
                            contentURI.getFileSize(context)
                        // Files whose getFileSize value is above 20 are rejected with a toast; the
                        // rest are previewed.
                        if ((selectedImageSize.toFloat()) > 20) {
                            context?.showToast(
                                getString(R.string.file_size_error)
                            )
                        } else
                            showMedia(contentURI)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
    }


    /**
     * Copies the non-blank navigation arguments into the post view model and fields before
     * inflating, so onViewCreated can use them.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        with(sharedArgsViewModel) {


            // campaignId is assigned even when blank, so the view model always mirrors the
            // argument.
            postViewModel.campaignId = campaignId
            if (!(campaignId.isNullOrBlank()))
                postViewModel.campaignId = campaignId

            if (!(contentId.isNullOrBlank()))
                postViewModel.contentId = contentId

            if (!(requiredHashtags.isNullOrBlank()))
                tagsText = requiredHashtags

            // Tagged products from the arguments replace the default empty array only when
            // present.
            if (!taggedProducts.isNullOrEmpty()) {
                this@CreatePostFragment.taggedProducts = taggedProducts!!
            }
        }
        return inflater.inflate(R.layout.fragment_create_post, container, false)
    }

    /**
     * Releases the player before the view goes away and nulls it, so a later showMedia builds a
     * fresh one.
     */
    override fun onDestroyView() {
        if (player != null) {
            player!!.release()
            player = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // On API 23 and below, playback pauses in onPause. Newer levels wait for onStop, because
        // in multi-window mode a paused activity can stay visible.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            player?.setPlayWhenReady(false)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        if (requestCode == 201) {
            // Only the first result, the read permission, decides whether the picker opens.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                pickMedia()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Logs the screen view and clears stopped on each start.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(
            AnalyticsConstants.Screens.CAMPAIGN_DELIVERABLE_COMMUNITY
        )
        stopped = false
        // When the flag is set, playerInitialized is always false here. So the host activity, if
        // it is that deliverable activity, finishes with a result, and the flag is cleared.
        if (resumePending) {
            val playerInitialized = false
            if (!playerInitialized) {
                if (activity is MyGlammDeliverableActivity)
                    (activity as MyGlammDeliverableActivity).setResultAndFinish()
            }
            resumePending = playerInitialized
        }
    }

    override fun onStop() {
        super.onStop()
        stopped = true
        // On API 24 and above, this is where playback pauses, matching the onPause check.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            player?.setPlayWhenReady(false)
        }
    }

    /**
     * Wires the caption watcher, the hashtag list, the click handlers and the observers. It also
     * fills the tagged-products list when there are products.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The watcher gets the fragment, so it can call companion helpers such as
        // shiftHashtagPositions.
        requireView().findViewById<EditText>(R.id.etxtCaption)!!
            .addTextChangedListener(CaptionTextWatcher(this))

        val hashTags = tagsText

        requireView().findViewById<RecyclerView>(R.id.rvMandatoryHashTags)!!.adapter = hashtagAdapter

        // Parses the argument text into selectable tags. Example: "<p>#a, #b</p>" becomes "#a" and
        // "#b". A null text passes null to the adapter.
        setHashtags(
            hashTags
                ?.replace("<p>", "")
                ?.replace("</p>", "")
                ?.split(",")
                ?.map {

                    CommunityHelper.HashtagSelector(
                        it.trimStart().trimEnd()
                    )
                }
        )

        // Tapping the empty dotted area starts the permission and picker flow.
        requireView().findViewById<ConstraintLayout>(R.id.blueDottedRectangle)!!
            .setOnClickListener {
                onPickMediaClick(
                    this,
                    it
                )
            }

        requireView().findViewById<TextView>(R.id.txtSendForApproval)!!.setOnClickListener {
            onSendForApprovalClick(
                this,
                it
            )
        }

        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again on recreation.
        postViewModel.hashtagLiveData.observe(viewLifecycleOwner, ValidateHashtagsObserver(this))

        hashtagViewModel.hashtags.observe(viewLifecycleOwner, HashtagsObserver(this))

        postViewModel.resultLiveData.observe(viewLifecycleOwner, CreatePostObserver(this))

        // The products group stays in its layout default unless there are tagged products.
        if (taggedProducts.isNotEmpty()) {
            val products = taggedProducts.toList()
            requireView().findViewById<Group>(R.id.taggedProductsGroup)!!.isVisible = true
            taggedProductsAdapter.taggedProducts = products
            requireView().findViewById<RecyclerView>(R.id.rvTaggedProducts)!!.adapter =
                taggedProductsAdapter
        }
    }
}
