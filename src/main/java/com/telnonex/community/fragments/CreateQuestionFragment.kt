/*
 * Lets a user compose a question as text or as an image with text, optionally tied to a topic, and
 * submits it through CreateQuestionViewModel. onCreateView binds the layout. onViewCreated then
 * reads the navigation arguments, observes the view model's LiveData, configures the screen from
 * fromScreen, and wires the two post-type toggles and the submit button. An image goes from the
 * picker (request 201) to the cropper (request 203) and into imageUri, which postImageQuestion
 * reads on submit. Results come back through the observers: handleTopicsState fills the topic
 * dropdown and stores the chosen topic's id on uploadRequest, and handleQuestionSaved reports the
 * outcome, flags the activity-scoped CommunityViewModel and navigates up on success.
 */
package com.telnonex.community.fragments

import android.app.Activity.RESULT_OK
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.cropper.CropImageView
import com.telnonex.customviews.telnonex2.QuestionButtonCustomView
import com.telnonex.ui.telnonex2.ImageCropperActivity
import app.home.BaseFragment
import app.analytics2.AnalyticsHelper
import app.banking.PermissionUtils
import e.o.common.result.Result
import app.community.handlers.CreateQuestionFragmentArgs
import app.community.handlers.CreateQuestionResultObserver
import app.community.handlers.CreateQuestionStateObserver
import app.community.viewmodels.CommunityViewModel
import app.community.viewmodels.CreateQuestionViewModel
import com.telnonex.cropper.CropImageOptions
import app.ui.binding.LoadingBinding
import app.poll.ui.IndicatorState
import app.search.model.Topic as Topic2
import app.search.model.PopXoTopicTitleResponse as TopicTitleResponse
import com.telnonex.utils.getFilePath
import shared.core.util.ext.readBytes
import app.extensions.showToast
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import timber.log.Timber

/**
 * binding, imageUri and postTypeNew are the mutable state that the click handlers and result
 * callbacks share.
 */
class CreateQuestionFragment : BaseFragment() {

    companion object {
        /**
         * Request code for the cropper's result; onActivityResult treats every other successful
         * result as a picked image that still needs cropping.
         */
        const val CROP_IMG_REQUEST_CODE = 203
    }

    /**
     * Assigned in onCreateView, so no method that touches views may run before the view is
     * created.
     */
    lateinit var binding: LoadingBinding

    /**
     * Holds the cropped image's URI and stays null until a crop result arrives; the image toggle
     * and postImageQuestion both branch on it.
     */
    var imageUri: Uri? = null

    // Its getter takes another JVM name: getCreateQuestionViewModel() below is the public accessor.
    @get:JvmName("questionViewModel")
    private val createQuestionViewModel: CreateQuestionViewModel by lazy {
        // Scoped to this fragment, so its upload request and topic lists live only as long as the
        // fragment does.
        ViewModelProvider(this, viewModelFactory).get(CreateQuestionViewModel::class.java)
    }

    /**
     * Scoped to the host activity so its questionCreated flag outlives this screen; lazy caches
     * the result, so a first read with no activity attached stays null.
     */
    private val sharedViewModel: CommunityViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it, viewModelFactory).get(CommunityViewModel::class.java)
        }
    }

    /**
     * Set by the two toggles and read by the submit button's when; it starts as TEXT_POST to match
     * the initial indicators.
     */
    var postTypeNew = PostType.TEXT_POST

    /**
     * Lazy holder of the navigation arguments, read through value in onViewCreated.
     */
    private val viewModelDelegate = navArgs<CreateQuestionFragmentArgs>()

    fun getCreateQuestionViewModel() = createQuestionViewModel

    /**
     * Hides contentLayout; the result handlers call it on ERROR and SUCCESS.
     */
    fun hideProgress() {
        binding.contentLayout.visibility = View.GONE
    }

    /**
     * Makes contentLayout visible; the result handlers call it on LOADING.
     */
    fun showProgress() {
        binding.contentLayout.visibility = View.VISIBLE
    }

    /**
     * Hides both the preview and the pick prompt but keeps imageUri, so switching back to image
     * mode shows the same image again.
     */
    fun selectTextPostType() {
        postTypeNew = PostType.TEXT_POST
        binding.toolbarBinding.textQuestion.setState(IndicatorState.SELECTED_STATE)
        binding.toolbarBinding.imageQuestion.setState(IndicatorState.UNSELECTED_STATE)

        binding.logoView.visibility = View.GONE
        binding.messageText.visibility = View.GONE
    }

    // Show the image selected by user
    fun showSelectedImage(imageUri: Uri?) {
        // The preview replaces the pick prompt, and the prompt returns only through the image
        // toggle while imageUri is null.
        binding.logoView.visibility = View.VISIBLE
        binding.messageText.visibility = View.GONE
        binding.logoView.setImageURI(imageUri)
    }

    // Stores the question on the upload request, then opens the socket when online
    fun connectSocket(imgUrl: String, text: List<String>?) {
        // The submit button passes the etQuestion text as imgUrl and null as text, so question
        // holds the typed question and imageKeys is cleared; both are written even when offline.
        getCreateQuestionViewModel().uploadRequest.question = imgUrl
        getCreateQuestionViewModel().uploadRequest.imageKeys = text
        if (isNetworkAvailable()) {
            getCreateQuestionViewModel().connectSocket()
        }
    }

    fun postImageQuestion() {

        // imagePath is null when imageUri is null or readBytes yields null, and it serves only as
        // a presence check, because the upload below reads the file by path.
        val imagePath = imageUri?.let { it.readBytes(context!!) }
        if (imagePath == null || requireView().findViewById<EditText>(R.id.etQuestion)!!.text.isNullOrBlank()) {
            // Blank text is reported before a missing image, so when both are missing the user
            // sees only question_not_added.
            if (requireView().findViewById<EditText>(R.id.etQuestion)!!.text.isNullOrBlank()) {
                context?.showToast(getString(R.string.question_not_added))

            } else if (imagePath == null) {
                context?.showToast(getString(R.string.add_question_image))
            }
        } else {
            // The path lookup and upload run on the fragment's lifecycleScope, so they are
            // cancelled if the fragment is destroyed first.
            lifecycleScope.launch {
                val imagePath2 = getFilePath(requireActivity(), imageUri!!)

                getCreateQuestionViewModel().uploadImage(
                    File(imagePath2), 101
                )
            }
        }
    }

    /**
     * When offline nothing is sent and no message is shown; the text is trimmed before upload.
     */
    fun postTextQuestion(keyFromServer: List<String>?) {
        if (isNetworkAvailable()) {
            getCreateQuestionViewModel().uploadContent(
                binding.toolbarBinding.editText.text.toString().trim(),
                keyFromServer
            )
        }
    }

    /**
     * Receives successState; an ERROR with a null or blank message only hides progress, with no
     * toast.
     */
    fun handleQuestionSaved(d: Result<*>) {
        when (d.status) {
            Result.Status2.ERROR -> {
                hideProgress()
                (d.message ?: "").let {
                    if (it.isNotBlank()) {
                        showLongToast(it)
                    }
                }
            }
            Result.Status2.SUCCESS -> {

                showLongToast(requireActivity().resources.getString(R.string.msg_question_created_success))
                // The flag goes to the activity-scoped view model before navigateUp pops this
                // screen, so observers that outlive it see the new question; with no activity it
                // is skipped.
                sharedViewModel?.questionCreated?.value = true
                hideProgress()
                navigateUp()
            }
            Result.Status2.LOADING -> {
                showProgress()
            }
        }
    }

    // Assign data for Topic
    fun handleTopicsState(d: Result<TopicTitleResponse>) {
        // Receives detailState; on SUCCESS it builds the dropdown from topicList, whose order must
        // match detailState's data list.
        when (d.status) {
            Result.Status2.ERROR -> {
                hideProgress()
                (d.message ?: "").let {
                    if (it.isNotBlank()) {
                        showLongToast(it)
                    }
                }
            }
            Result.Status2.SUCCESS -> {
                hideProgress()

                // The topic dropdown stays hidden until topics load successfully, so an offline
                // start never shows it.
                binding.loadingBinding.root.visibility = View.VISIBLE

                // Adapter over the topic names for the dropdown
                val topicAdapter =
                    ArrayAdapter(
                        requireActivity(),
                        R.layout.dropdown_menu_popup_item,
                        getCreateQuestionViewModel().topicList
                    )
                // Each SUCCESS replaces the adapter and listener, so the dropdown always reflects
                // the latest topicList.
                binding.loadingBinding.autoCompleteView.setAdapter(topicAdapter)
                binding.loadingBinding.autoCompleteView.onItemClickListener =
                    object : AdapterView.OnItemClickListener {
                        override fun onItemClick(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // After a topic is chosen the input layout shrinks to wrap its content
                            // in both directions.
                            if (!binding.loadingBinding.autoCompleteView.text.isNullOrBlank()) {
                                val layoutParams =
                                    binding.loadingBinding.inputLayout.layoutParams
                                layoutParams.width =
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                layoutParams.height =
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                binding.loadingBinding.inputLayout.layoutParams =
                                    layoutParams
                            }

                            // The index of the chosen name in topicList also indexes the
                            // detailState data list, so the two lists must stay in the same order
                            // and have the same length.
                            val selectedTopicId: String =
                                topicAdapter.getItem(position).toString()
                            // indexOf returns the first match, so with topicList ["A", "B", "A"],
                            // picking position 2 gives index 0 and the first A's Topic.
                            val topicIndex =
                                getCreateQuestionViewModel().topicList.indexOf(selectedTopicId)
                            // Get the Topic obj
                            val topicObj: Topic2? = getCreateQuestionViewModel().detailState
                                .value?.data?.data?.get(topicIndex)
                            // A missing Topic or id stores an empty string in
                            // uploadRequest.authToken.
                            val topicId = topicObj?.id ?: ""
                            getCreateQuestionViewModel().uploadRequest
                                .authToken = topicId
                            Timber.d(
                                "Topic Name:$selectedTopicId & Id:$topicId"
                            )
                        }
                    }
            }
            Result.Status2.LOADING -> {
                showProgress()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and results with no Intent are ignored entirely.
        if (resultCode == RESULT_OK && data != null) {
            try {
                // Second stage: the cropper's result carries the cropped image in the IMAGE_URI
                // extra.
                if (requestCode == CROP_IMG_REQUEST_CODE) {
                    // Without that extra, imageUri keeps its previous value and the preview is
                    // left unchanged.
                    data.getStringExtra("IMAGE_URI")?.let {
                        imageUri = Uri.parse(it)
                        imageUri?.let { uri ->
                            showSelectedImage(uri)
                        }
                    }
                } else {
                    // First stage: the picked image's data URI goes to the cropper, whose result
                    // returns with CROP_IMG_REQUEST_CODE to the branch above.
                    val options = CropImageOptions()
                    options.guidelines = CropImageView.Guidelines.ON
                    options.fixAspectRatio = false
                    options.aspectRatioX = 16
                    options.aspectRatioY = 9
                    options.autoZoomEnabled = false
                    startActivityForResult(
                        ImageCropperActivity.createCropIntent(
                            context,
                            "",
                            data.data.toString(),
                            options
                        )!!,
                        CROP_IMG_REQUEST_CODE
                    )
                }
            } catch (e: IOException) {
                // An IOException is only printed, and the result is dropped.
                e.printStackTrace()
            }
        }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // BaseFragment.onAttach has set viewModelFactory, which both lazy view models use.
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        val rootView = inflater.inflate(R.layout.fragment_create_question, container, false)

        val binding = LoadingBinding.bind(rootView)
        this.binding = binding

        // The binding's rootLayout is returned as the fragment's view, not the inflated rootView.
        return binding.rootLayout
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Returning false leaves the Up item unconsumed, so its usual handling still runs
            // after the keyboard is hidden.
            hideKeyboard()
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request 201, the image picker, is handled; once permission is granted the picker is
        // opened with that same code, and its result reaches onActivityResult.
        if (requestCode == 201) {
            if (PermissionUtils.checkPermissionResult(
                    this, grantResults,
                    "You need to give us permission to select image"
                )
            ) {
                PermissionUtils.openImagePicker(this, 201)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading value resolves the lazy navArgs here, once the fragment's arguments are
        // available.
        val args = viewModelDelegate.value

        // campaignId fills questionText and contentId fills imageUrl; null or blank arguments
        // leave the view model's values untouched.
        if (!args.campaignId.isNullOrBlank()) {
            getCreateQuestionViewModel().questionText = args.campaignId
        }
        if (!args.contentId.isNullOrBlank()) {
            getCreateQuestionViewModel().imageUrl = args.contentId
        }

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view registers fresh ones without duplicates; topicListData gets two
        // observers.
        getCreateQuestionViewModel().topicListData.observe(
            viewLifecycleOwner,
            CreateQuestionResultObserver(this)
        )

        // A campaign deliverable's question, once sent, finishes its host the same way.
        getCreateQuestionViewModel().uploadStatus.observe(
            viewLifecycleOwner,
            CreateQuestionResultObserver(this)
        )

        getCreateQuestionViewModel().topicListData.observe(
            viewLifecycleOwner,
            CreateQuestionStateObserver(this)
        )

        // Topic results drive the dropdown through handleTopicsState.
        getCreateQuestionViewModel().detailState.observe(
            viewLifecycleOwner,
            Observer(this::handleTopicsState)
        )

        // Save results drive the toast, the shared flag and navigation through
        // handleQuestionSaved.
        getCreateQuestionViewModel().successState.observe(
            viewLifecycleOwner,
            Observer(this::handleQuestionSaved)
        )

        // A missing FROM_SCREEN argument becomes an empty string, which decides
        // isElnoNiaScreen below.
        getCreateQuestionViewModel().fromScreen =
            arguments?.getString("FROM_SCREEN", "") ?: ""

        // fromScreen is assigned just above and must be in place before this check, which picks
        // the analytics screen, the toolbar style, bottom bar, title and the topic fetch.
        if (getCreateQuestionViewModel().isElnoNiaScreen()) {
            AnalyticsHelper.trackPageView(Screens.BEAUTY_CREATOR_QUESTION.screenName, null)
            styleToolbar(R.color.white)
            setBottomBarVisible(false)
            setToolbarTitle(resources.getString(R.string.submit_question_content))

            // Topics are fetched only when online; otherwise detailState never succeeds and the
            // dropdown stays hidden.
            if (isNetworkAvailable()) getCreateQuestionViewModel().fetchQuestionTopics()
        } else {
            AnalyticsHelper.trackPageView(Screens.CAMPAIGN_DELIVERABLE_QUESTION.screenName, null)
        }

        binding.toolbarBinding.editText.clearFocus()
        hideKeyboard()


        /*
           Create a new Question Text or Image Question
         */
        binding.toolbarBinding.textQuestion.setState(IndicatorState.SELECTED_STATE)
        binding.toolbarBinding.imageQuestion.setState(IndicatorState.UNSELECTED_STATE)

        binding.toolbarBinding.textQuestion.setBtnText(getString(R.string.text_question))
        binding.toolbarBinding.imageQuestion.setBtnText(getString(R.string.image_question))

        // Each toggle's click listener is set on the customButton inside it.
        binding.toolbarBinding.textQuestion.findViewById<Button>(R.id.customButton)!!.setOnClickListener {
            selectTextPostType()
        }
        binding.toolbarBinding.imageQuestion.findViewById<Button>(R.id.customButton)!!.setOnClickListener {
            postTypeNew = PostType.IMAGE_POST
            // Here the indicators are looked up by view id rather than through toolbarBinding as
            // in selectTextPostType.
            requireView().findViewById<QuestionButtonCustomView>(R.id.tvTextQuestion)!!
                .setState(IndicatorState.UNSELECTED_STATE)

            requireView().findViewById<QuestionButtonCustomView>(R.id.tvImageQuestion)!!
                .setState(IndicatorState.SELECTED_STATE)

            // Image mode shows the preview if an image was already cropped, otherwise the prompt
            // to pick one.
            if (imageUri == null) {
                binding.logoView.visibility = View.GONE
                binding.messageText.visibility = View.VISIBLE
            } else {
                binding.logoView.visibility = View.VISIBLE
                binding.messageText.visibility = View.GONE
            }
        }
        // Applies text mode once at start, which also hides the preview and the pick prompt.
        selectTextPostType()

        // Tapping the prompt starts the pick-and-crop flow with request 201.
        binding.messageText.setOnClickListener {
            PermissionUtils.openImagePicker(this, 201)
        }

        if (getCreateQuestionViewModel().isElnoNiaScreen()) {
            binding.retryButton.setText(R.string.lbl_submit)
        }
        // Submission path depends on postTypeNew, and on the beauty creator screen also on whether
        // a topic is selected.
        binding.retryButton.setOnClickListener {
            when (postTypeNew) {
                PostType.IMAGE_POST -> {
                    // An offline tap returns silently, before any topic check or validation.
                    if (!isNetworkAvailable()) return@setOnClickListener
                    // On the beauty creator screen a topic must be chosen first, which
                    // hasTopicSelected checks.
                    if (getCreateQuestionViewModel().isElnoNiaScreen()) {
                        if (getCreateQuestionViewModel().hasTopicSelected()) {
                            postImageQuestion()
                        } else {
                            showLongToast(getString(R.string.err_select_topic))
                        }
                    } else {
                        postImageQuestion()
                    }
                }
                PostType.TEXT_POST -> {
                    // Both branches show the same question_not_added toast for blank text.
                    if (requireView().findViewById<EditText>(R.id.etQuestion)!!.text.isNullOrBlank()) {
                        if (requireView().findViewById<EditText>(R.id.etQuestion)!!.text.isNullOrBlank()) {
                            context?.showToast(getString(R.string.question_not_added))
                        } else {
                            context?.showToast(getString(R.string.question_not_added))
                        }
                    } else {
                        // As in image mode, being offline silently ends the tap here, after the
                        // text check.
                        if (!isNetworkAvailable()) return@setOnClickListener
                        if (getCreateQuestionViewModel().isElnoNiaScreen()) {
                            if (getCreateQuestionViewModel().hasTopicSelected()) {
                                // Beauty creator text questions go out through connectSocket with
                                // the etQuestion text; others go through postTextQuestion, which
                                // reads toolbarBinding.editText.
                                connectSocket(
                                    requireView().findViewById<EditText>(R.id.etQuestion)!!.text.toString(),
                                    null
                                )
                            } else {
                                showLongToast(getString(R.string.err_select_topic))
                            }
                        } else {
                            postTextQuestion(
                                null
                            )
                        }
                    }
                }
            }
        }
    }

}
