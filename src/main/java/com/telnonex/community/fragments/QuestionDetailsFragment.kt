/*
 * Shows one community question with its answers in a single list, and lets the user post answers,
 * like items and open an answer. onCreate starts the question fetch by slug. When the question
 * arrives, its entity id is kept and loadAnswers requests the answer feed from an offset that
 * grows with each page. Four view-model streams drive the screen: question details, answer list,
 * post result and like result. Each has one observer here, and each observer switches the shared
 * progress view. A ConcatAdapter holds the question header first, and gains an answers header and
 * the answer adapter once a non-empty page arrives.
 */
package com.telnonex.community.fragments

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ShareSheetBase
import app.home.ViewIds
import app.analytics2.AnalyticsHelper
import app.community.adapter.AnswersHeaderAdapter
import app.community.adapter.QuestionAnswersAdapter
import app.community.adapter.QuestionHeaderAdapter
import app.community.handlers.ActionQuestionDetailToAnswerDetails
import app.community.handlers.QuestionDetailsFragmentArgs
import app.community.handlers.QuestionDetailsScrollListener
import app.community.handlers.QuestionSendButtonWatcher
import app.community.viewmodels.QuestionsDetailsViewModel
import app.community.viewmodels.FetchAnswerFeedTask
import app.community.viewmodels.FetchQuestionDetailsJob
import app.community.viewmodels.postAnswer
import e.o.common.result.Result
import app.search.model.PostAnswerRequest
import app.search.model.PopXoGenericResponse
import app.ui.decoration.DividerItemDecoration
import app.extensions.showToast
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import com.telnonex.community.model.QuestionsResponse
import com.telnonex.ui.telnonex2.ImageCarouselActivity
import kotlinx.coroutines.launch

/**
 * Acts as listener for both the header and the answer adapters, so taps on rows come back here as
 * like, share, image and navigation calls.
 */
class QuestionDetailsFragment : ShareSheetBase(), QuestionHeaderAdapter.QuestionHeaderListener, QuestionAnswersAdapter.AnswerListener {

    /**
     * Built on first use with viewModelFactory from the base class. onCreate touches it first, so
     * it exists before any view observes it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(QuestionsDetailsViewModel::class.java)
    }

    private val questionAdapter by lazy {
        QuestionHeaderAdapter(this)
    }

    private val answerAdapter by lazy {
        QuestionAnswersAdapter(this)
    }

    /**
     * Holds the adapters in display order: the question header, then, once answers exist, the
     * answers header and the answer list.
     */
    private val concatAdapter = ConcatAdapter()
    /**
     * Starts as the navigation argument, or an empty string if that is absent, and is replaced by
     * the slug the server returns.
     */
    private var questionSlug: String? = null

    private var categoryName: String? = null
    /**
     * Id of the loaded question. Answers are fetched and posted against it, and loadAnswers does
     * nothing while it is null or blank.
     */
    private var entityId: String? = null
    private var hasImage = false

    private var answerOffset = 0
    /**
     * True while an answer load is pending. A LOADING answers state sets it, SUCCESS or ERROR
     * clears it, and it decides whether a successful page advances answerOffset.
     */
    var isLoading = true

    /**
     * Question shown in the header. It is replaced on details load, like toggles and answer posts,
     * then pushed through updateQuestionAdapter.
     */
    private var question: QuestionsResponse? = null

    private val navArgs by navArgs<QuestionDetailsFragmentArgs>()

    /**
     * Passed to the answer details screen through navigation, so an answer changed there reaches
     * viewModel.updateAnswer and this list.
     */
    private val answerLikeListener =
        object : UserLikedAnswer {
            override fun updateAnswerResponse(answerResponse: QuestionsResponse) {
                viewModel.updateAnswer(answerResponse)
            }

            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
            }
        }

    /**
     * Stays true until a page with at least one answer arrives. This way the answers header and
     * list adapter are added just once, and not at all for an empty first page.
     */
    private var isFirstPage: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nav args are read here so the fetch below can start before the view exists.
        questionSlug = navArgs.questionSlug.orEmpty()

        // LOADING is set before the fetch so the question observer, attached later in
        // onViewCreated, shows the progress view first.
        viewModel.mutableQuestion.value =
            Result(Result.Status.LOADING, null, null, null)
        viewModel.viewModelScope.launch {
            // The job is invoked as a function inside viewModelScope, so it is tied to the view
            // model's lifetime rather than the fragment's view.
            FetchQuestionDetailsJob(viewModel, questionSlug.orEmpty())()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_question_details, container, false)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.BEAUTY_CREATOR_VIEW_QUESTION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the question header is added now. The answer adapters follow in handleAnswersState.
        concatAdapter.addAdapter(questionAdapter)

        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.rv_question_answers_list)?.apply {
            // The scroll listener gets this fragment and the same layout manager that is set as
            // the list's layout below.
            addOnScrollListener(
                QuestionDetailsScrollListener(
                    this@QuestionDetailsFragment,
                    linearLayoutManager
                )
            )
            layoutManager = linearLayoutManager
            adapter = concatAdapter
            // Loading the divider drawable needs a Context, so the decoration is skipped when none
            // is attached.
            this@QuestionDetailsFragment.context?.let {
                val dividerItemDecoration =
                    DividerItemDecoration(
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.divider_pale_grey_3dp
                        )!!

                    )
                addItemDecoration(dividerItemDecoration)
            }
        }
        requireView().findViewById<ImageView>(ViewIds.iv_send_icon)!!.setOnClickListener {
            submitAnswer(it)
        }

        // The anonymous posting row is visible only while the answer box has focus.
        requireView().findViewById<EditText>(ViewIds.et_type_answer)!!.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> toggleAnonymousOptions(view, hasFocus) }
        // Looks up the same answer box as a TextView to attach a send-button watcher built with
        // this fragment.
        requireView().findViewById<TextView>(ViewIds.et_type_answer)!!.addTextChangedListener(QuestionSendButtonWatcher(this))

        // When opened in answer mode, the input is focused and the soft keyboard is requested at
        // once.
        if (navArgs.isAnswer) {
            requireView().findViewById<EditText>(ViewIds.et_type_answer)!!
                .requestFocus()
            val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as
                    InputMethodManager
            inputManager.showSoftInput(requireView().findViewById(ViewIds.et_type_answer), 0)
        }

        // All four observers use viewLifecycleOwner, so they stop with the view. A new view
        // receives each stream's latest value again.
        viewModel.question.observe(viewLifecycleOwner, Observer(::handleQuestionDetails))
        viewModel.answerPost.observe(viewLifecycleOwner, Observer(::handlePostAnswerResult))
        viewModel.questions.observe(viewLifecycleOwner, Observer(::handleAnswersState))
        viewModel.entry.observe(viewLifecycleOwner, Observer(::handleLikeResult))
    }

    private fun toggleAnonymousOptions(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            requireView().findViewById<LinearLayout>(ViewIds.ll_post_anonymous)!!.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.ll_post_anonymous)!!.visibility = View.GONE
        }
    }

    /**
     * LOADING and ERROR only change isLoading and the progress view. The rows already shown stay
     * as they are.
     */
    private fun handleAnswersState(result: Result<List<QuestionsResponse>>?) {
        if (result == null) return
        when (result.status) {
            Result.Status.SUCCESS -> {
                // The offset grows by 10 on every page loaded (a load publishes LOADING first), so
                // the next fetch starts after the rows already shown. For example, after two pages
                // it is 20. A failed load, a posted or liked answer and a view made anew leave it
                // unchanged.
                if (isLoading) answerOffset += 10
                isLoading = false
                requireView().findViewById<View>(ViewIds.progress_view)!!.visibility = View.GONE
                // An empty first page leaves isFirstPage true, so a later non-empty page still
                // adds the header and list adapters.
                if (isFirstPage) {
                    if (result.data.isNullOrEmpty().not()) {
                        isFirstPage = false
                        val answersHeaderAdapter = AnswersHeaderAdapter(
                            getString(R.string.answer_placeholder)
                        )
                        concatAdapter.addAdapter(answersHeaderAdapter)
                        concatAdapter.addAdapter(answerAdapter)
                    }
                }
                // The list carried by the result replaces what the answer adapter shows.
                answerAdapter.submitList(
                    result.data.orEmpty()
                )
            }
            Result.Status.ERROR -> {
                isLoading = false
                requireView().findViewById<View>(ViewIds.progress_view)!!.visibility = View.GONE
            }
            Result.Status.LOADING -> {
                isLoading = true
                requireView().findViewById<View>(ViewIds.progress_view)!!.visibility = View.VISIBLE
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Reply to requestPost. The pair's first item says whether an answer or the question was
     * liked, and the second is the item whose like state gets inverted here.
     */
    private fun handleLikeResult(result: Result<Pair<String, QuestionsResponse>>?) {
        if (result == null) return
        if (result.status == Result.Status.SUCCESS) {
            val resultPair = result.data ?: return
            val isAnswer = resultPair.first == AnswerType.ANSWER.type
            // Inverting isLiked moves likesCount with it: liking adds one, unliking removes one
            // but not below zero. For example, unliked with a null count becomes liked with 1,
            // liked with 3 becomes unliked with 2, and liked with 0 becomes unliked with 0.
            val updatedLikeResponse = resultPair.second.copy(
                isLiked = resultPair.second.isLiked.not(),
                likesCount = if (resultPair.second.isLiked.not())
                    (resultPair.second.likesCount ?: 0) + 1
                else if ((resultPair.second.likesCount ?: 0) >= 1)
                    (resultPair.second.likesCount ?: 0) - 1
                else
                    0
            )
            // Answers are updated in the view model's list. The question lives only in this
            // fragment, so it is set here and the header is resubmitted.
            if (isAnswer) {
                viewModel.updateAnswer(updatedLikeResponse)
            } else {
                question = updatedLikeResponse
                updateQuestionAdapter()
            }
        }
    }

    /**
     * On success the keyboard is hidden and the input cleared even when the server flags an error,
     * so a rejected answer's text is lost.
     */
    private fun handlePostAnswerResult(result: Result<PopXoGenericResponse>?) {
        if (result == null) return
        when (result.status) {
            Result.Status.SUCCESS -> {
                requireView().findViewById<View>(ViewIds.progress_view)!!.visibility = View.GONE
                // Counts as an error only when serverError converts to true. A null response or a
                // null field counts as no error.
                val isHavingError = result.data?.serverError?.toBoolean() == true
                hideKeyboard()
                clearAnswerInput()
                if (isHavingError.not()) {
                    val answerData = result.data?.data

                    // A posted answer goes at index 0 of the existing list in the view model, so
                    // it appears first without reloading. If the server returns no answer data,
                    // the list stays as it was, but the question's answer count is still raised by
                    // one. A view made anew gets this result again: the answer is already listed,
                    // and the count is raised on the question given again from before the post.
                    if (answerData != null &&
                        viewModel.mutableQuestions.value?.data?.contains(answerData) != true) {
                        viewModel.mutableQuestions.value =
                            Result(
                                Result.Status.SUCCESS,
                                viewModel.mutableQuestions.value?.data.orEmpty().toMutableList()
                                    .apply {
                                        add(0, answerData)
                                    }, null, null
                            )
                    }
                    // If the details never loaded, question stays null and the header stays empty.
                    question = question?.copy(
                        answersCount = (question?.answersCount ?: 0) + 1
                    )

                    updateQuestionAdapter()
                }
            }
            Result.Status.ERROR -> {
                requireView().findViewById<View>(ViewIds.progress_view)!!.visibility = View.GONE
                // The toast text is empty when the error carries no message.
                showLongToast(result.message.orEmpty())
            }
            Result.Status.LOADING -> requireView().findViewById<View>(ViewIds.progress_view)!!.visibility = View.VISIBLE
            else -> {
                // no-op
            }
        }
    }

    /**
     * On success it keeps the fields later calls need before calling loadAnswers, since
     * loadAnswers needs entityId to be set.
     */
    private fun handleQuestionDetails(result: Result<QuestionsResponse>?) {
        if (result == null) return
        when (result.status) {
            Result.Status.SUCCESS -> {
                requireView().findViewById<View>(ViewIds.progress_view)!!.visibility = View.GONE
                entityId = result.data?.entityId
                result.data?.postText
                // Replaces the slug from navigation with the server's slug, or an empty string if
                // that is missing.
                questionSlug = result.data?.slug.orEmpty()
                categoryName = result.data?.categoryName
                // True only when the question has a non-empty image URL.
                hasImage = result.data?.imageUrl.isNullOrEmpty().not()
                loadAnswers()
                question = result.data
                updateQuestionAdapter()
            }
            Result.Status.ERROR -> {
                requireView().findViewById<View>(ViewIds.progress_view)!!.visibility = View.GONE
                showLongToast(result.message.orEmpty())
            }
            Result.Status.LOADING -> requireView().findViewById<View>(ViewIds.progress_view)!!.visibility = View.VISIBLE
            else -> {
                // no-op
            }
        }
    }

    /**
     * This is the method which collect all the answer data and to-be-posted call api
     */
    private fun submitAnswer(view: View) {
        // Blank or whitespace-only text only shows a toast and sends nothing.
        if (requireView().findViewById<EditText>(ViewIds.et_type_answer)!!.text.isNullOrBlank()) {
            context?.let { it.showToast(getString(R.string.answer_detail_missing)) }
        } else {
            // Answers are posted against the question's entity id with entity type question. The
            // country and vendor codes are fixed values, and anonymity comes from the checkbox.
            val answerRequest = PostAnswerRequest(
                answerText = requireView().findViewById<EditText>(ViewIds.et_type_answer)!!.text.toString(),
                country = "IND",
                entityId = entityId.orEmpty(),
                entityType = AnswerType.QUESTION.type,
                isAnonymous = requireView().findViewById<CheckBox>(ViewIds.cb_post_anonymously)!!.isChecked,
                vendorCode = "mgp"
            )
            // LOADING is published before the request so the progress view shows at once.
            viewModel.mutableAnswerPost.value =
                Result(Result.Status.LOADING, null, null, null)
            viewModel.postAnswer(answerRequest)
        }
    }

    /**
     * Sets the answers state to LOADING while keeping the rows already loaded, which the observer
     * turns into isLoading = true. It then fetches from answerOffset.
     */
    fun loadAnswers() {
        if (entityId.isNullOrBlank().not()) {
            viewModel.mutableQuestions.value = Result(
                Result.Status.LOADING,
                viewModel.mutableQuestions.value?.data ?: listOf(), null, null
            )
            viewModel.viewModelScope.launch {
                // The blank check above guarantees entityId is non-null here.
                FetchAnswerFeedTask(viewModel, AnswerType.QUESTION.type, entityId!!, answerOffset).run()
            }
        }
    }

    private fun clearAnswerInput() {
        requireView().findViewById<EditText>(ViewIds.et_type_answer)!!.setText("")
    }

    @Keep
    enum class AnswerType(val type: String) {
        QUESTION("question"), ANSWER("answer")
    }

    /**
     * Opens answer details with the tapped item, whether it is an answer, its list position, and
     * answerLikeListener for updates back to this list.
     */
    override fun onAnswerAction(answer: QuestionsResponse, isAnswer: Boolean, position: Int) {
        findNavController().navigate(
            ActionQuestionDetailToAnswerDetails(
                answer, isAnswer, position, answerLikeListener
            )
        )
    }

    private fun updateQuestionAdapter() {
        // listOfNotNull gives the header an empty list while question is null and one row
        // otherwise.
        questionAdapter.submitList(listOfNotNull(question))
    }

    /**
     * Sends the request with the answer type, which handleLikeResult routes to
     * viewModel.updateAnswer. categoryName is empty until the details load.
     */
    override fun onAnswerSelected(postResponse: QuestionsResponse) {
        viewModel.requestPost(
            AnswerType.ANSWER.type,
            postResponse, categoryName.orEmpty()
        )
    }

    /**
     * Nothing happens when no context is attached. Otherwise it logs a page view and opens the
     * image carousel on that URL.
     */
    override fun onImageClick(imageUrl: String) {
        context?.let {
            AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.BEAUTY_CREATOR_VIEW_QUESTION_IMAGE.screenName, null)
            startActivity(ImageCarouselActivity.createIntent(it, imageUrl))
        }
    }

    /**
     * Uses the question type, so handleLikeResult puts the returned item into the header instead
     * of the answer list.
     */
    override fun onLikeClick(postResponse: QuestionsResponse) {
        viewModel.requestPost(
            AnswerType.QUESTION.type,
            postResponse, categoryName.orEmpty()
        )
    }

    /**
     * Delegates to onQuestionDetails, inherited from ShareSheetBase.
     */
    override fun onShareClick(question: QuestionsResponse) {
        onQuestionDetails(question)
    }
}
