/*
 * Builds and sends a community post from one fragment that keeps the draft's photo, tagged
 * products and topic in its own fields, so they outlive the view being rebuilt when the product
 * search or the cropper opens. The photo arrives through two activity results in turn: the gallery
 * pick (200), then the crop (203). The products arrive through a fragment result. Each is drawn
 * back into the views on return. Mention search runs through a MentionsHelper built on the title
 * input, with handler classes calling back into this fragment. Posting goes through
 * postViewModel.createPost, whose result drives the posting banner, the feed refresh flags and
 * navigation.
 */
package com.telnonex.community.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.banking.ImageCompressor
import app.banking.PermissionUtils
import app.community.adapter.DismissableProductAdapter
import app.community.adapter.UsersListAdapter
import app.community.handlers.CommunityCreatePostFragmentArgs
import app.community.handlers.CreatePostGroupSelectListener
import app.community.handlers.CreatePostImageCallback
import app.community.handlers.CreatePostSearchListener
import app.community.handlers.CreatePostVisibilityListener
import app.community.handlers.MenuItemClickListener
import app.community.handlers.UsersListLoadedHandler
import app.community.viewmodels.CommunityViewModel
import app.community.viewmodels.CreatePostViewModel
import app.community.viewmodels.fetchAllTopics
import app.groups.ui.ChooseGroupBottomSheetFragment
import app.home.BaseFragment
import app.product.model.Product
import app.ui.binding.CreatePostBinding
import com.telnonex.R
import com.telnonex.cropper.CropImageOptions
import com.telnonex.cropper.CropImageView
import com.telnonex.customviews.telnonex2.communitypost.ImagePostView
import com.telnonex.customviews.telnonex2.communitypost.ProductPostView
import com.telnonex.customviews.telnonex2.communitypost.TopicView
import com.telnonex.ui.telnonex2.ImageCropperActivity
import e.o.common.result.Result
import im.getsocial.sdk.communities.ActivityContent
import im.getsocial.sdk.communities.PostActivityTarget
import im.getsocial.sdk.media.MediaAttachment
import mentions.MentionsHelper

/**
 * The community's create-post screen: text with @mentions and #hashtags, a cropped photo and
 * tagged products. The post goes to the group it was opened from (arg groupId), to a group the user
 * picks when posting (arg forGroup, from the groups home), or else to the topic picked here (the
 * community feed).
 */
class CommunityCreatePostFragment : BaseFragment(), ImagePostView.ImagePostViewInteractor,
    ProductPostView.ProductPostViewInteractor, DismissableProductAdapter.ProductClickListener,
    TopicView.TopicViewInteractor {

    /**
     * Set anew in each onCreateView, so anything drawn into it is lost when the view is rebuilt
     * and must be restored from the fields below.
     */
    lateinit var binding: CreatePostBinding

    /** Set once mention suggestions have come (UsersListLoadedHandler), and the adapter showing them. */
    var initialized = false
    var sessionHelper: UsersListAdapter? = null

    private val args: CommunityCreatePostFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so the mentions helper, the group selection and the topics live
     * only as long as this screen.
     */
    private val postViewModel: CreatePostViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CreatePostViewModel::class.java)
    }
    /**
     * Scoped to the activity, so the refresh flags set after posting reach the feed screens that
     * share it.
     */
    private val communityViewModel: CommunityViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CommunityViewModel::class.java)
    }

    // Kept here, as the view is made again on the way back from the product search.
    private var products = arrayListOf<Product>()
    /**
     * The photo to attach; null means none. onViewCreated redraws it after the view is rebuilt.
     */
    private var imageBitmap: Bitmap? = null
    /**
     * Null until a topic is picked or after it is cleared; submitPost needs it only when no group
     * id is set.
     */
    private var topicId: String? = null
    /**
     * Handed to setTopics so that a freshly loaded topic list marks the earlier choice again.
     */
    private var topicTitle = ""

    companion object {
        /**
         * Lets handler classes outside the fragment reach the private view model.
         */
        @JvmStatic
        fun getPostViewModelOf(fragment: CommunityCreatePostFragment) = fragment.postViewModel

        /** An item of the attachment menu: a photo from the gallery, or the product search. */
        @JvmStatic
        fun handleAddAttachmentItem(fragment: CommunityCreatePostFragment, item: MenuItem) {
            // 200 must match the request code that onActivityResult checks; other item ids do
            // nothing.
            when (item.itemId) {
                R.id.action_add_photo -> PermissionUtils.openGallery(fragment, 200)
                R.id.action_tag_products -> fragment.onAddProductClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so the product search's result is
        // still caught after the view is rebuilt. Results are delivered once the fragment is
        // started, by which time binding has been inflated.
        parentFragmentManager.setFragmentResultListener("BUNDLE_ADD_PRODUCTS", this) { _, bundle ->
            if (bundle.getBoolean("ON_DONE")) {
                // A bundle without ON_DONE set to true leaves the tagged list as it was. A missing
                // list clears it.
                products = bundle.getParcelableArrayList("ADDED_PRODUCTS") ?: arrayListOf()
                binding.productPost.setAddedPostProducts(products)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreatePostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbar(R.color.white)
        setHasOptionsMenu(true)
        setBottomBarVisible(false)
        // Built again for each new view because it wraps the current titleInput; its query and
        // suggestion listeners call back into this fragment.
        postViewModel.mentions = MentionsHelper.Builder(requireContext(), binding.titleInput)
            .queryListener(CreatePostSearchListener(this))
            .suggestionsListener(CreatePostVisibilityListener(this))
            .build()
        // Parts of the shared layout that this screen never uses are hidden; the posting banner
        // stays hidden until submitPost.
        binding.cardView.visibility = View.GONE
        binding.includedToolbar.root.visibility = View.GONE
        binding.videoPost.visibility = View.GONE
        binding.youtubePost.visibility = View.GONE
        binding.imagePost.setViewInteractor(this)
        // Restores a photo picked before the view was rebuilt. The file path is not kept, so an
        // empty one is passed.
        imageBitmap?.let { setLookAttachmentFrom(it, "") } ?: run { binding.imagePost.visibility = View.GONE }
        binding.productPost.setProductPostViewInteractor(this)
        binding.productPost.setAddedProductInteractor(this)
        binding.productPost.setAddedPostProducts(products)

        // A null arg becomes empty, and an empty id means no group everywhere in this fragment.
        postViewModel.groupSelection.groupId = args.groupId.orEmpty()
        // No topic picker when the post goes to a group, whether the group id is fixed or is
        // chosen at post time through the chooser.
        if (args.forGroup || postViewModel.groupSelection.groupId.isNotEmpty()) {
            binding.topicPost.visibility = View.GONE
        } else {
            binding.topicPost.setTopicViewInteractor(this)
            binding.topicPost.setTitle(getString(R.string.select_topic))
            // Passing topicTitle marks the earlier choice again when the list arrives; null data
            // shows no topics.
            postViewModel.topics.observe(viewLifecycleOwner) { binding.topicPost.setTopics(it.data.orEmpty(), topicTitle) }
            postViewModel.fetchAllTopics()
        }
        postViewModel.resultLiveData.observe(viewLifecycleOwner, ::onPostResult)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_create_post, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The popup anchors to the toolbar's action view, falling back to the title input when
            // that view can't be found.
            R.id.action_attach -> PopupMenu(requireContext(), requireActivity().findViewById(R.id.action_attach) ?: binding.titleInput).apply {
                inflate(R.menu.menu_post_attachment)
                setOnMenuItemClickListener(MenuItemClickListener(this@CommunityCreatePostFragment))
                show()
            }
            // From the groups home the group is picked first; the chooser then posts.
            R.id.action_post -> if (args.forGroup) {
                // This branch never calls submitPost; posting is left to the chooser's listener.
                ChooseGroupBottomSheetFragment().also {
                    it.groupSelectionListener = CreatePostGroupSelectListener(it, this)
                }.show(childFragmentManager, ChooseGroupBottomSheetFragment::class.java.simpleName)
            } else submitPost()
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items are consumed; unknown ids return the superclass's answer instead.
        return true
    }

    /** The users whose names match the "@query" typed, as mention suggestions. */
    fun searchUsers(query: String) {
        // The query is trimmed before the search; the matches come back through
        // UsersListLoadedHandler bound to this fragment.
        communityViewModel.searchUsers(query.trim(), UsersListLoadedHandler(this)::onUsersLoaded)
    }

    /** Shows the cropped photo that goes with the post. */
    fun setLookAttachmentFrom(bitmap: Bitmap, path: String) {
        // Storing the bitmap here is what lets onViewCreated redraw it and submitPost attach it.
        imageBitmap = bitmap
        binding.imagePost.selectedImageBitmap = bitmap
        binding.imagePost.selectedImagePath = path
        binding.imagePost.visibility = View.VISIBLE
        // Both views must exist inside imagePost, or the !! throws.
        binding.imagePost.findViewById<ImageView>(R.id.imgvw_post)!!.apply { setImageBitmap(bitmap); visibility = View.VISIBLE }
        binding.imagePost.findViewById<View>(R.id.imgvw_remove_video)!!.visibility = View.VISIBLE
    }

    /**
     * Posts the text (each mention as "@" and the user's id), the photo and the tagged products'
     * ids to the group chosen, else to the topic picked.
     */
    fun submitPost() {
        val groupId = postViewModel.groupSelection.groupId
        // A group id wins over a topic. With neither, the user gets an error toast and nothing is
        // sent.
        val target = when {
            groupId.isNotEmpty() -> PostActivityTarget.group(groupId)
            topicId != null -> PostActivityTarget.topic(topicId)
            else -> {
                showLongToast(getString(R.string.err_select_topic))
                return
            }
        }
        // Spans are replaced from last to first, so each replacement leaves the offsets of earlier
        // spans valid, given spans in text order. Example: in "hi Ann and Bob" with spans Ann
        // (start 3, length 3, name "12345") and Bob (start 11, length 3, name "9"), Bob goes
        // first, giving "hi Ann and @9", then Ann, giving "hi @12345 and @9". In the other order,
        // Bob's offset 11 would land inside the lengthened text.
        val text = postViewModel.mentions.spans.reversed().fold(binding.titleInput.text.toString()) { text, span ->
            text.replaceRange(span.start, span.start + span.length, "@${span.name}")
        }
        val content = ActivityContent.createWithText(text.trim())
        imageBitmap?.let { content.addAttachment(MediaAttachment.image(it)) }
        // Ids are joined with commas and null ids become empty entries, so a, null, b gives
        // "a,,b". With no products the property is left out.
        if (products.isNotEmpty()) content.addProperty("taggedProducts", products.joinToString(",") { it.id.orEmpty() })
        // The banner stays up until onPostResult hides it.
        binding.includedToolbar.root.visibility = View.VISIBLE
        binding.includedToolbar.root.findViewById<TextView>(R.id.title)?.setText(R.string.community_post_posting)
        postViewModel.createPost(content, target)
    }

    private fun onPostResult(result: Result<Boolean>) {
        // Hidden on both outcomes; a failure keeps the draft on screen so it can be sent again.
        binding.includedToolbar.root.visibility = View.GONE
        if (result.status == Result.Status.SUCCESS) {
            // The feeds that show the post load again: the community feed, or the group's and the groups home's.
            if (postViewModel.groupSelection.groupId.isEmpty()) {
                communityViewModel.state.value = true
            } else {
                communityViewModel.shouldMoveToTop.value = true
                communityViewModel.setLoading(true)
            }
            showLongToast(getString(R.string.community_post_done))
            // The screen is left only on success.
            navigateUp()
        } else {
            // Shows the server's message when there is one, else a generic text.
            showLongToast(result.message ?: getString(R.string.something_went_wrong))
        }
    }

    override fun onAddProductClick() {
        // The current list goes along, so the search opens with these products already chosen; the
        // new list returns through the BUNDLE_ADD_PRODUCTS result.
        navigateTo(R.id.action_communityCreatePostFragment_to_addProductSearchFragment, bundleOf("ADDED_PRODUCTS" to products))
    }

    /** A tagged product's cross: it is untagged. */
    override fun onProductSelected(product: Product) {
        // Removes the first equal entry and redraws the list.
        products.remove(product)
        binding.productPost.setAddedPostProducts(products)
    }

    override fun onRemoveClick() {
        // Clearing the bitmap also keeps it out of the next submitPost and out of a rebuilt view.
        imageBitmap = null
        binding.imagePost.visibility = View.GONE
    }

    override fun onTopicSelected(title: String, id: String) {
        topicId = id
        topicTitle = title
    }

    override fun onClearSelection() {
        // Back to no topic, so submitPost shows the select-topic error unless a group is set.
        topicId = null
        topicTitle = ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or crop, or one with no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) return
        // 200: the gallery's pick goes to the cropper; 203: the cropped file, compressed, is shown.
        if (requestCode == 200) {
            // A result without a uri is ignored.
            data.data?.let { startImageCrop(it) }
        } else if (requestCode == 203) {
            val uri = data.getStringExtra("IMAGE_URI").orEmpty()
            // The compressed image reaches the fragment through CreatePostImageCallback; an empty
            // uri does nothing.
            if (uri.isNotEmpty()) ImageCompressor().compressForUpdate(requireContext(), CreatePostImageCallback(this), Uri.parse(uri))
        }
    }

    private fun startImageCrop(uri: Uri) {
        // Free-form crop: no fixed aspect ratio, guidelines shown, no auto zoom.
        val options = CropImageOptions().apply {
            guidelines = CropImageView.Guidelines.ON
            fixAspectRatio = false
            autoZoomEnabled = false
        }
        // When no intent is built, no crop starts and no photo is added.
        ImageCropperActivity.createCropIntent(context, "", uri.toString(), options)?.let { startActivityForResult(it, 203) }
    }
}
