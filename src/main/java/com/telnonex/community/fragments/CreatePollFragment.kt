/*
 * Runs the poll-creation screen, where the user picks a text poll or an image poll, fills it in
 * and submits it through CreatePollViewModel. Text answers live in the options list that
 * PollOptionAdapter2 renders, but submission reads the typed text back from the RecyclerView rows.
 * Image polls go picker, then cropper, then showSelectedImage, with mImageToSelect remembering
 * which of the two slots the crop belongs to. Three LiveData streams from the view model drive the
 * progress overlay, the topic dropdown and leaving the screen. When fromScreen marks the ElnoNia
 * flow, topic titles are fetched and a topic must be chosen before a text poll is sent.
 */
package com.telnonex.community.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.BaseFragment
import app.home.ViewIds
import app.analytics2.AnalyticsHelper
import app.community.handlers.CreatePollFragmentArgs
import app.community.handlers.submitPoll
import app.community.viewmodels.CommunityViewModel
import app.community.viewmodels.CreatePollViewModel
import com.telnonex.cropper.CropImageOptions
import app.model2.CommunityContent
import app.search.model.PollOptionRequest
import app.search.model.TextPollItem
import app.search.model.PopXoTopicTitleResponse as TopicTitleResponse
import app.ui.binding.CreatePollBinding
import app.offers.ui.PollOptionAdapter2
import app.offers.ui.PollOptionListener
import app.banking.PermissionUtils
import e.o.common.result.Result
import app.poll.ui.IndicatorState
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import com.telnonex.cropper.CropImageView
import com.telnonex.customviews.telnonex2.QuestionButtonCustomView
import com.telnonex.ui.telnonex2.ImageCropperActivity
import com.telnonex.ui.telnonex2.MyGlammDeliverableActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

/**
 * Implements PollOptionListener so the adapter, built with this fragment as its listener, can call
 * removeOption when a row's delete control is tapped.
 */
class CreatePollFragment: BaseFragment(), PollOptionListener {
    /**
     * Navigation arguments; only campaignId and contentId are read, and only for the non-ElnoNia
     * text poll in onSubmitClick.
     */
    internal val sharedViewModel: CreatePollFragmentArgs by navArgs()

    private lateinit var binding: CreatePollBinding

    /**
     * Switched by showTextPoll and onImageQuestionClick; onSubmitClick branches on it.
     */
    private var postType: PostType = PostType.TEXT_POST
    /**
     * Starts with two empty answers, the minimum a text poll accepts; the add row hides once there
     * are more than three, so the UI allows at most four.
     */
    private val options: MutableList<TextPollItem> = mutableListOf(TextPollItem(), TextPollItem())
    private val optionsAdapter = PollOptionAdapter2(this)
    /**
     * The image and its placeholder layout share one listener, so tapping either opens the picker
     * for that slot.
     */
    private val firstImageClickListener = View.OnClickListener { onFirstImageClick(it) }
    private val secondImageClickListener = View.OnClickListener { onSecondImageClick(it) }
    /**
     * Set only from a crop result; internal, so code outside the class in the same module can read
     * them.
     */
    internal var firstImageFileUri: Uri? = null
    internal var secondImageFileUri: Uri? = null
    /**
     * Holds the request code that opened the picker, because the crop result comes back under 203
     * and no longer says which slot it was for. Any value other than secondImageRequestCode,
     * including the initial 0, is treated as the first slot.
     */
    private var mImageToSelect = 0
    /**
     * These codes serve both image-picker results and permission results, and also name the slot
     * in showSelectedImage.
     */
    private val firstImageRequestCode = 100
    private val secondImageRequestCode = 200

    internal val viewModel: CreatePollViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(CreatePollViewModel::class.java)
    }

    /**
     * Activity-scoped, so other screens in the same activity share the instance; null if no
     * activity is attached when it is first read.
     */
    private val communityViewModel: CommunityViewModel? by lazy {
        activity?.run {
            ViewModelProvider(this, viewModelFactory).get(
                CommunityViewModel::class.java
            )
        }
    }
    /**
     * Only delegates to the base class.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before onViewCreated, which reads binding.titleView and the topic
        // views through it.
        binding = CreatePollBinding.inflate(inflater, container, false)
        return binding.rootLayout
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The home button is consumed after hiding the keyboard, so the base class does not handle
        // it.
        if (menuItem.itemId == android.R.id.home) {
            hideKeyboard()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed while
        // the view model lives on.
        viewModel.uploadResultLive.observe(viewLifecycleOwner, ::handleUploadState)
        viewModel.pollDetails.observe(viewLifecycleOwner, ::handleTopicsState)
        viewModel.loadingState.observe(viewLifecycleOwner, ::handleCreatePollState)

        // Must run before initViews, because isFromElnoNiaScreen decides which screen is
        // tracked and whether topics are fetched.
        viewModel.fromScreen = arguments?.getString("FROM_SCREEN", "") ?: ""
        initViews()
        // The type toggle starts with the text button selected and the image button unselected.
        view.findViewById<TextView>(ViewIds.tvTypeOfQuestion)!!.text = getString(R.string.create_type_of_poll)
        view.findViewById<QuestionButtonCustomView>(ViewIds.tvTextQuestion)!!.setState(IndicatorState.SELECTED_STATE)
        view.findViewById<QuestionButtonCustomView>(ViewIds.tvImageQuestion)!!.setState(IndicatorState.UNSELECTED_STATE)
        view.findViewById<QuestionButtonCustomView>(ViewIds.tvTextQuestion)!!.setBtnText(getString(R.string.text_poll))
        view.findViewById<QuestionButtonCustomView>(ViewIds.tvImageQuestion)!!.setBtnText(getString(R.string.image_poll))
        view.findViewById<QuestionButtonCustomView>(ViewIds.tvTextQuestion)!!.findViewById<Button>(ViewIds.customButton)!!.setOnClickListener { onTextQuestionClick(it) }
        view.findViewById<QuestionButtonCustomView>(ViewIds.tvImageQuestion)!!.findViewById<Button>(ViewIds.customButton)!!.setOnClickListener { onImageQuestionClick(it) }
        // Also resets postType to TEXT_POST, so a recreated view always opens on the text poll.
        showTextPoll()
        view.findViewById<ImageView>(ViewIds.ivFirstImage)!!.setOnClickListener(firstImageClickListener)
        view.findViewById<LinearLayout>(ViewIds.llImage1)!!.setOnClickListener(firstImageClickListener)
        view.findViewById<ImageView>(ViewIds.ivSecondImage)!!.setOnClickListener(secondImageClickListener)
        view.findViewById<LinearLayout>(ViewIds.llImage2)!!.setOnClickListener(secondImageClickListener)
        view.findViewById<RecyclerView>(ViewIds.rvTextPollOption)!!.run {
            layoutManager = LinearLayoutManager(context)
            adapter = optionsAdapter
        }
        // The options list is a fragment field and outlives the view, so it may already hold three
        // or four items here; four hides the add row.
        view.findViewById<LinearLayout>(ViewIds.llAddPollOption)!!.setVisibility(if (options.size > 3) View.GONE else View.VISIBLE)
        // Every item is rebuilt with copy so delete controls show only above two answers. Example:
        // three options give all three deleteVisible = true; two give false, so the user cannot
        // drop below two.
        if(options.size > 2)
            options.map { it.copy(deleteVisible = true) }.run {
                options.clear()
                options.addAll(this)
            }
        else
            options.map { it.copy(deleteVisible = false) }.run {
                options.clear()
                options.addAll(this)
            }
        optionsAdapter.options = options
        optionsAdapter.notifyDataSetChanged()
        view.findViewById<LinearLayout>(ViewIds.llAddPollOption)!!.setOnClickListener { onAddOptionClick(it) }
        // The ElnoNia flow relabels the button as submit, retitles the toolbar and shows
        // titleView.
        if(viewModel.isFromElnoNiaScreen()) {
            view.findViewById<Button>(ViewIds.btnCreatePoll)!!.setText(R.string.lbl_submit)
            setToolbarTitle(resources.getString(R.string.submit_poll_content))
            binding.titleView.setVisibility(View.VISIBLE)
        }
        view.findViewById<Button>(ViewIds.btnCreatePoll)!!.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * Picks the tracked screen; the ElnoNia branch also hides the bottom bar, styles the toolbar
     * and, with a network, fetches topics on the IO dispatcher in viewModelScope, which is not
     * cancelled when the view is destroyed. Without a network, no topics are fetched and the
     * dropdown is never filled.
     */
    private fun initViews() {
        if (viewModel.isFromElnoNiaScreen()) {
            AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.BEAUTY_CREATOR_POLL.screenName, null)
            setBottomBarVisible(false)
            styleToolbar(R.color.white)
            if (isNetworkAvailable()) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.fetchTopicTitles()
                }
            }
        } else {
            AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.CAMPAIGN_DELIVERABLE_POLL.screenName, null)
        }
    }

    /**
     * Null states and unlisted statuses are ignored; on success the screen closes only when the
     * host is MyGlammDeliverableActivity.
     */
    private fun handleUploadState(state: Result<Boolean>?) {
        when (state?.status) {
            Result.Status.SUCCESS -> {
                showLongToast("Poll Successfully Uploaded")
                (activity as? MyGlammDeliverableActivity)?.let {
                    it.setResultAndFinish()
                }
            }
            Result.Status.ERROR -> {
                hideProgress()
                showLongToast(state?.message ?: "")
            }
            Result.Status.LOADING -> {
                showProgress()
            }
            else -> {}
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAddOptionClick(v: View) {
        // Appends an empty answer and notifies only its index. Example: with three options the new
        // item sits at index 3, the size becomes 4, and the add row hides.
        options.add(TextPollItem("", true))
        optionsAdapter.notifyItemInserted(options.size - 1)

        requireView().findViewById<LinearLayout>(ViewIds.llAddPollOption)!!.setVisibility(if (options.size > 3) View.GONE else View.VISIBLE)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFirstImageClick(v: View) {
        // The picker result, or a permission result if access is requested first, returns with
        // this same code.
        PermissionUtils.openImagePicker(this, firstImageRequestCode)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSecondImageClick(v: View) {
        PermissionUtils.openImagePicker(this, secondImageRequestCode)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTextQuestionClick(v: View) {
        showTextPoll()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onImageQuestionClick(v: View) {
        // Switches to image mode by swapping the toggle states and showing the image layout in
        // place of the text layout.
        postType = PostType.IMAGE_POST

        requireView().findViewById<QuestionButtonCustomView>(ViewIds.tvTextQuestion)!!.setState(IndicatorState.UNSELECTED_STATE)
        requireView().findViewById<QuestionButtonCustomView>(ViewIds.tvImageQuestion)!!.setState(IndicatorState.SELECTED_STATE)

        requireView().findViewById<ConstraintLayout>(ViewIds.clImagePoll)!!.setVisibility(View.VISIBLE)
        requireView().findViewById<ConstraintLayout>(ViewIds.clTextPoll)!!.setVisibility(View.GONE)
    }

    /**
     * Validates and sends the poll for the current postType.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onSubmitClick(v: View) {
        when (postType) {
            PostType.TEXT_POST -> {
                // Answers are taken from the EditTexts in laid-out rows, not from the options
                // list; a position with no attached view yields a null child and adds nothing.
                val items = mutableListOf<PollOptionRequest>()
                val pollItemRv = requireView().findViewById<RecyclerView>(ViewIds.rvTextPollOption)!!
                val rvChildCount = optionsAdapter.itemCount
                for (viewAt in 0 until rvChildCount) {
                    val child = pollItemRv.layoutManager?.findViewByPosition(viewAt)
                    val optionField = child?.findViewById<EditText>(R.id.etPollOption)
                    // Blank rows are skipped. Example: four rows with two filled give two items,
                    // which is enough to pass.
                    if (optionField?.text.isNullOrBlank().not()) {
                        items.add(PollOptionRequest(optionField?.text.toString()))
                    }
                }

                val question = requireView().findViewById<EditText>(ViewIds.etQuestion)!!.text

                // A text poll needs a non-blank question and at least two non-blank answers.
                if (question.isNullOrBlank().not() && items.size >= 2) {
                    if(viewModel.isFromElnoNiaScreen()) {
                        // The ElnoNia path also needs the categoryId that onTopicSelected writes;
                        // the question and answers go into viewModel.pollRequest before
                        // connectAndCreatePoll is called.
                        if(viewModel.pollRequest.categoryId.isNullOrBlank().not()) {
                            viewModel.pollRequest.pollText = requireView().findViewById<EditText>(ViewIds.etQuestion)!!.text.toString()
                            viewModel.pollRequest.options = items
                            // Without a network nothing is sent from this branch.
                            if (isNetworkAvailable()) {
                                viewModel.connectAndCreatePoll(true, null, null)
                            }
                        } else {
                            showLongToast(getString(R.string.err_select_topic))
                        }
                    } else {
                        if (isNetworkAvailable()) {
                            val content = CommunityContent(
                                options = items,
                                pollText = requireView().findViewById<EditText>(ViewIds.etQuestion)!!.text.toString(),
                                imagePoll = false
                            )
                            // The other flow builds a CommunityContent marked as not an image poll
                            // and tags it with the campaign and content ids from the navigation
                            // arguments.
                            viewModel.createTextPoll(content, sharedViewModel.campaignId, sharedViewModel.contentId)
                        }
                    }
                } else {
                    // The question is checked before the answer count, so with both missing only
                    // the question message shows.
                    if (question.isNullOrBlank()) {
                        showLongToast(getString(R.string.poll_question_not_added))
                    } else if(items.size < 2) {
                        showLongToast(getString(R.string.add_two_possible_answer))
                    } else {
                        showLongToast(getString(R.string.poll_detail_missing))
                    }
                }
            }
            PostType.IMAGE_POST -> {
                // submitPoll checks the two images, the question and the topic before sending.
                if (context != null) {
                    lifecycleScope.launch {
                        submitPoll()
                    }
                }
            }
        }
    }

    /**
     * Removes the answer at position and refreshes the add row.
     */
    override fun removeOption(position: Int) {
        options.size.let {
            // With four answers before removal, the fourth row's hint is rewritten using
            // R.string.option with the number 3.
            if (it == 4) {
                val pollItemRv = requireView().findViewById<RecyclerView>(ViewIds.rvTextPollOption)!!
                pollItemRv.layoutManager?.findViewByPosition(3)?.findViewById<EditText>(R.id.etPollOption)?.hint = getString(R.string.option, 3)
            }
        }
        options.removeAt(position)
        optionsAdapter.notifyItemRemoved(position)
        // The add row hides at four answers, so after a removal at most three remain and the row
        // shows again.
        requireView().findViewById<LinearLayout>(ViewIds.llAddPollOption)!!.setVisibility(if (options.size > 3) View.GONE else View.VISIBLE)
    }

    private fun handleCropResult(data: Intent) {
        // The cropper returns its output as the IMAGE_URI extra; a missing or empty value leaves
        // both slots unchanged.
        val stringExtra: String = data.getStringExtra("IMAGE_URI") ?: ""
        if (stringExtra.isNotEmpty()) {
            if (mImageToSelect == secondImageRequestCode) {
                secondImageFileUri = stringExtra.toUri()
                showSelectedImage(secondImageFileUri!!, secondImageRequestCode)
            } else {
                firstImageFileUri = stringExtra.toUri()
                showSelectedImage(firstImageFileUri!!, firstImageRequestCode)
            }
        }
    }

    /**
     * Builds crop options and starts the cropper under request code 203.
     */
    private fun startImageCrop(selectImageUri: Uri) {
        val cropOptions = CropImageOptions().apply {
            guidelines = CropImageView.Guidelines.ON
            fixAspectRatio = false
            aspectRatioX = 9
            aspectRatioY = 16
            autoZoomEnabled = false
        }
        val intent = ImageCropperActivity.createCropIntent(
            context,
            "",
            selectImageUri.toString(),
            cropOptions
        )
        // createCropIntent may return null, in which case no cropper starts.
        intent?.let { startActivityForResult(it, 203) }
    }

    /**
     * Drives the image flow in two hops: a picker result stores its slot in mImageToSelect and
     * starts the crop, then the 203 result is handed to handleCropResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data stop here, so the slot's previous image
        // stays.
        if (resultCode != Activity.RESULT_OK || data == null) return
        try {
            if (requestCode == firstImageRequestCode || requestCode == secondImageRequestCode) {
                val selectImageUri = data.data
                mImageToSelect = requestCode
                if (selectImageUri != null) {
                    startImageCrop(selectImageUri)
                }
            }
            // 203 is the request code used when starting the cropper
            if (requestCode == 203) {
                handleCropResult(data)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // When the permission check passes, the picker is reopened for the same slot.
        if (requestCode == firstImageRequestCode) {
            if (PermissionUtils.checkPermissionResult(this, grantResults, "You need to give us permission to select image")) {
                PermissionUtils.openImagePicker(this, firstImageRequestCode)
            }
        } else if (requestCode == secondImageRequestCode) {
            if (PermissionUtils.checkPermissionResult(this, grantResults, "You need to give us permission to select image")) {
                PermissionUtils.openImagePicker(this, secondImageRequestCode)
            }
        }
    }

    private fun showTextPoll() {
        // Marks text mode, which onSubmitClick reads.
        postType = PostType.TEXT_POST

        requireView().findViewById<QuestionButtonCustomView>(ViewIds.tvTextQuestion)!!.setState(IndicatorState.SELECTED_STATE)
        requireView().findViewById<QuestionButtonCustomView>(ViewIds.tvImageQuestion)!!.setState(IndicatorState.UNSELECTED_STATE)

        requireView().findViewById<ConstraintLayout>(ViewIds.clTextPoll)!!.setVisibility(View.VISIBLE)
        requireView().findViewById<ConstraintLayout>(ViewIds.clImagePoll)!!.setVisibility(View.GONE)
    }

    /**
     * The dropdown is filled from viewModel.topicList, and onTopicSelected maps the chosen title's
     * index there back into the response data, so the two lists must share the same order.
     */
    private fun handleTopicsState(state: Result<*>?) {
        when (state?.status) {
            Result.Status.SUCCESS -> {
                hideProgress()
                // The topic section is shown only once the titles have loaded.
                binding.innerBinding.root.setVisibility(View.VISIBLE)
                val adapter = ArrayAdapter(requireActivity(), R.layout.dropdown_menu_popup_item, viewModel.topicList)
                binding.innerBinding.autoCompleteView.setAdapter(adapter)
                // Selections are routed to onTopicSelected, which turns the chosen title into a
                // category id.
                binding.innerBinding.autoCompleteView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, index, id ->
                    onTopicSelected(parent, view, index, id)
                }
            }
            Result.Status.ERROR -> {
                hideProgress()
                val errorMessage = state?.message ?: ""
                // A blank error message produces no toast, only hides the progress overlay.
                if(errorMessage.isNotBlank())
                    showLongToast(errorMessage)
            }
            Result.Status.LOADING -> {
                showProgress()
            }
            else -> {}
        }
    }

    /**
     * Resolves the chosen title to an id by finding it in viewModel.topicList and reading the same
     * index from the topic response.
     */
    private fun onTopicSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
        if(binding.innerBinding.autoCompleteView.text.isNullOrBlank().not()) {
            // Once a topic is shown, the input layout shrinks to wrap its content.
            binding.innerBinding.inputLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        val title = binding.innerBinding.autoCompleteView.adapter.getItem(index).toString()
        val topicData = (viewModel.pollDetails.value?.data as TopicTitleResponse?)?.data
        // If the response data is missing, topicId becomes an empty string, so onSubmitClick later
        // shows err_select_topic instead of sending.
        val topicId = topicData?.get(viewModel.topicList.indexOf(title))?.id ?: ""
        viewModel.pollRequest.categoryId = topicId
        Timber.d("Topic Name:$title & Id:$topicId")
    }

    private fun hideProgress() {
        // The progress overlay is a single layout shared by all three state handlers.
        requireView().findViewById<LinearLayout>(ViewIds.progressBarParentLayout)!!.setVisibility(View.GONE)
    }

    /**
     * Handles the result of creating a poll.
     */
    private fun handleCreatePollState(state: Result<Boolean>?) {
        when (state?.status) {
            Result.Status.SUCCESS -> {
                showLongToast(requireActivity().resources.getString(R.string.msg_poll_created_success))
                // Sets pollCreated on the activity-scoped view model, so other screens observing
                // it see that a poll was made before this screen navigates up.
                communityViewModel?.pollCreated?.value = true
                hideProgress()
                hideKeyboard()
                navigateUp()
            }
            Result.Status.ERROR -> {
                hideProgress()
                hideKeyboard()
                val errorMessage = state?.message ?: ""
                if(errorMessage.isNotBlank())
                    showLongToast(errorMessage)
            }
            Result.Status.LOADING -> {
                // Loading also hides the keyboard so it does not cover the overlay.
                showProgress()
                hideKeyboard()
            }
            else -> {}
        }
    }

    private fun showProgress() {
        requireView().findViewById<LinearLayout>(ViewIds.progressBarParentLayout)!!.setVisibility(View.VISIBLE)
    }

    /**
     * Shows the cropped image in the slot named by requestCode and hides that slot's placeholder;
     * any other code changes nothing.
     */
    private fun showSelectedImage(uri: Uri, requestCode: Int) {
        if (requestCode == firstImageRequestCode) {
            requireView().findViewById<LinearLayout>(ViewIds.llImage1)!!.setVisibility(View.GONE)
            requireView().findViewById<ImageView>(ViewIds.ivFirstImage)!!.setImageURI(uri)
        } else if (requestCode == secondImageRequestCode) {
            requireView().findViewById<LinearLayout>(ViewIds.llImage2)!!.setVisibility(View.GONE)
            requireView().findViewById<ImageView>(ViewIds.ivSecondImage)!!.setImageURI(uri)
        }
    }
}
