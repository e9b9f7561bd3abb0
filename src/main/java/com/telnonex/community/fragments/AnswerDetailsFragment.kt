/*
 * Shows one answer with its replies beneath it in a single list, and lets the user post a reply or
 * toggle the answer's like. The answer comes from the navigation arguments and is kept in
 * `question`, which answerAdapter renders. Replies are fetched in pages through the view model,
 * tracked by `answerOffset`, and appended after a header the first time a page has items. Reply
 * and like results come back through LiveData observers. On success those observers replace
 * `question` with an updated copy, re-render it and push it back through the arguments'
 * interactor.
 */
package com.telnonex.community.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.ShareSheetBase
import app.analytics2.AnalyticsHelper
import e.o.common.result.Result
import app.community.adapter.AnswerAdapter
import app.community.adapter.AnswersAdapter
import app.community.adapter.AnswersHeaderAdapter
import app.community.handlers.AnswerDetailsFragmentArgs
import app.community.handlers.AnswerDetailsScrollListener
import app.community.handlers.AnswerSendButtonWatcher
import app.community.viewmodels.AnswerDetailsViewModel
import app.search.model.PostAnswerRequest
import app.search.model.PopXoGenericResponse
import app.ui.decoration.DividerItemDecoration
import app.utils.CoroutineUtils
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.community.fragments.QuestionDetailsFragment.AnswerType
import com.telnonex.community.model.QuestionsResponse
import kotlinx.android.synthetic.main.fragment_question_details.*

class AnswerDetailsFragment : ShareSheetBase(), AnswersAdapter.AnswerListener {

    // Created lazily with this fragment as the store, so it is first built on first use and lives
    // as long as the fragment.
    private val answerViewModel: AnswerDetailsViewModel by lazy {
        ViewModelProvider(this,viewModelFactory).get(AnswerDetailsViewModel::class.java)
    }
    private val answerAdapter: AnswersAdapter by lazy { AnswersAdapter(this) }
    private val replyAdapter: AnswerAdapter by lazy { AnswerAdapter() }
    // Local copy of the displayed answer; it is only ever replaced by `copy` results, never
    // mutated, and stays null if the argument was null.
    private var question: QuestionsResponse? = null
    // Start index sent to fetchAnswerFeed; after two successful pages it is 20, so the next
    // request starts at 20.
    private var answerOffset = 0
    // Starts true and becomes false only after a reply fetch succeeds or fails; public because
    // `this` is handed to AnswerDetailsScrollListener.
    var isLoading = true
    // Stays true until a reply page with at least one item arrives, so the header and replyAdapter
    // are added only once.
    private var showReplyPlaceholder = true
    // Section order follows addAdapter calls: the answer first, then the header, then the replies.
    private val concatAdapter = ConcatAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_question_details, container, false)
    }

    // Navigation arguments carrying the answer, the isAnswer flag and an interactor.
    private val questionViewModel: AnswerDetailsFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once here; later updates go to `question`, not back into the arguments.
        question = questionViewModel.answerResponse
    }

    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(Screens.BEAUTY_CREATOR_VIEW_ANSWER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        concatAdapter.addAdapter(answerAdapter)
        val layoutManager = LinearLayoutManager(context)
        rv_question_answers_list?.layoutManager = layoutManager
        rv_question_answers_list?.adapter = concatAdapter
        rv_question_answers_list?.addOnScrollListener(AnswerDetailsScrollListener(this, layoutManager))
        // The divider is added only when a context is attached.
        context?.let { rv_question_answers_list.addItemDecoration(DividerItemDecoration(ContextCompat.getDrawable(it, R.drawable.divider_pale_grey_3dp)!!)) }
        iv_send_icon.setOnClickListener(::onSendClicked)
        et_type_answer.setOnFocusChangeListener(::onReplyFocusChanged)
        et_type_answer.addTextChangedListener(AnswerSendButtonWatcher(this))
        // When opened to write an answer, the input is focused and the keyboard is shown at once.
        if (questionViewModel.isAnswer) {
            et_type_answer.requestFocus()
            val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(et_type_answer, 0)
        }
        // Renders the answer before any network result, then requests the first page at offset 0.
        refreshAnswerList()
        loadAnswers()
        // Observers are bound to viewLifecycleOwner because the handlers touch view fields that
        // exist only while the view does.
        answerViewModel.answerDetails.observe(viewLifecycleOwner, ::onAnswerPosted)
        answerViewModel.questions.observe(viewLifecycleOwner, ::onRepliesChanged)
        // Like results arrive on answerError, so that stream drives the like handler.
        answerViewModel.answerError.observe(viewLifecycleOwner, ::onLikeStateChanged)
    }

    private fun onReplyFocusChanged(view: View, hasFocus: Boolean) {
        // The anonymous-posting row is visible only while the input has focus.
        ll_post_anonymous.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }

    private fun onRepliesChanged(result: Result<List<QuestionsResponse>>?) {
        result?.let {
            when (it.status) {
                Result.Status.LOADING -> {
                    isLoading = true
                    progress_view.visibility = View.VISIBLE
                }
                Result.Status.SUCCESS -> {
                    isLoading = false
                    progress_view.visibility = View.GONE
                    // Each success is counted as a full page of 10, whatever its actual size.
                    answerOffset += 10
                    // The reply header and list are attached once, when the first replies arrive
                    if (showReplyPlaceholder) {
                        it.data?.let { data ->
                            if (data.isNotEmpty()) {
                                showReplyPlaceholder = false
                                concatAdapter.addAdapter(AnswersHeaderAdapter(getString(R.string.reply_placeholder)))
                                concatAdapter.addAdapter(replyAdapter)
                            }
                        }
                    }
                    // A null payload submits an empty list, clearing the replies while any header
                    // already added stays.
                    replyAdapter.submitList(it.data ?: emptyList())
                }
                Result.Status.ERROR -> {
                    isLoading = false
                    progress_view.visibility = View.GONE
                }
            }
        }
    }

    private fun onLikeStateChanged(result: Result<PopXoGenericResponse>?) {
        result?.let {
            when (it.status) {
                Result.Status.LOADING -> {
                    progress_view.visibility = View.VISIBLE
                }
                Result.Status.SUCCESS -> {
                    progress_view.visibility = View.GONE
                    // Flips the stored flag instead of trusting the caller: liked false with 5
                    // likes becomes true with 6, and a second success gives false with 5. If
                    // `question` is null, nothing changes.
                    val isLiked = !(question?.isLiked ?: false)
                    question = question?.copy(
                        isLiked = isLiked,
                        likesCount = (question?.likesCount ?: 0) + if (isLiked) 1 else -1,
                    )
                    refreshAnswerList()
                    syncLikedAnswer()
                }
                Result.Status.ERROR -> {
                    progress_view.visibility = View.GONE
                    showLongToast(it.message ?: "")
                }
            }
        }
    }

    private fun onAnswerPosted(result: Result<PopXoGenericResponse>?) {
        result?.let {
            when (it.status) {
                Result.Status.LOADING -> {
                    progress_view.visibility = View.VISIBLE
                }
                Result.Status.SUCCESS -> {
                    progress_view.visibility = View.GONE
                    // Only a string that toBoolean reads as true counts as a server error. Then
                    // the input is cleared, but no reply is inserted and no count changes.
                    if (it.data?.serverError?.toBoolean() ?: false) {
                        hideKeyboard()
                        clearAnswerInput()
                    } else {
                        clearAnswerInput()
                        hideKeyboard()
                        result.data?.data?.let { answer ->
                            val answers = answerViewModel.questionsMutable.value?.data.orEmpty().toMutableList()
                            answers.add(0, answer)
                            // The replies observer advances the offset on every success; this local
                            // insert is not a fetched page, so that step is offset here.
                            answerOffset -= 10
                            answerViewModel.questionsMutable.value = Result(Result.Status.SUCCESS, answers)
                        }
                        // The answer's reply count grows by one to match the inserted reply.
                        question =  question?.copy(answersCount = (question?.answersCount ?: 0) + 1)
                        refreshAnswerList()
                        syncLikedAnswer()
                    }
                }
                Result.Status.ERROR -> {
                    progress_view.visibility = View.GONE
                    showLongToast(result.message ?: "")
                }
            }
        }
    }

    private fun onSendClicked(view: View) {
        // Blank or whitespace-only input is rejected with a toast and nothing is sent.
        if (et_type_answer.text.isNullOrBlank()) {
            context?.let { CoroutineUtils.showToast(it, getString(R.string.question_detail_missing)) }
            return
        }
        val viewModel = answerViewModel
        // A missing entity id is sent as an empty string.
        val entityId = questionViewModel.answerResponse?.entityId ?: ""
        val type = AnswerType.ANSWER.type
        val description = et_type_answer.text.toString()
        val isAnonymous = cb_post_anonymously.isChecked
        // The anonymity choice is read from the checkbox at send time.
        viewModel.postAnswer(PostAnswerRequest(description, "IND", entityId, type, isAnonymous, "mgp"))
    }

    // Only sends the request; the new liked state and count are applied in onLikeStateChanged
    // after success.
    override fun onLikeChanged(isLiked: Boolean) {
        val viewModel = answerViewModel
        val type = AnswerType.ANSWER.type
        val entityId = questionViewModel.answerResponse?.entityId ?: ""
        viewModel.likePost(type, entityId)
    }

    fun loadAnswers() {
        val entityId = questionViewModel.answerResponse?.entityId
        // No fetch is made when the id is null or blank, so isLoading keeps its current value.
        if (!entityId.isNullOrBlank()) {
            answerViewModel.fetchAnswerFeed(questionViewModel.answerResponse?.entityId!!, answerOffset)
        }
    }

    private fun clearAnswerInput() {
        et_type_answer.setText("")
    }

    private fun syncLikedAnswer() {
        question?.let {
            // Hands the updated answer back through the arguments' interactor; nothing happens
            // when the interactor is null.
            questionViewModel.interactor?.updateAnswerResponse(it)
        }
    }

    private fun refreshAnswerList() {
        // A null answer yields an empty list, so the top section shows no rows.
        answerAdapter.submitList(listOfNotNull(question))
    }
}
