/*
 * Shows one poll's details in a list and handles the action-menu and vote taps made on it.
 * onCreate asks the fragment-scoped CommunityViewModel3 to load the poll named by the navigation
 * argument. onViewCreated then attaches the PollsAdapter and observes that model's posts result,
 * which drives a centred progress bar, the list contents or an error toast. Hide, report and vote
 * requests go through the activity-scoped CommunityViewModel, and a finished vote is also written
 * back into the local detail model so this screen shows it.
 */
package com.telnonex.community.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.home.ShareSheetBase
import app.home.ViewIds
import app.analytics2.AnalyticsHelper
import e.o.common.result.Result
import app.community.adapter.PollsAdapter
import app.community.handlers.PollDetailsFragmentArgs
import app.community.handlers.PollResponseAction
import app.community.handlers.SocialActionsBottomSheet
import app.groups.postinteraction.VotePollInteractorModel
import app.creditpoints.request.PollItem
import app.community.viewmodels.CommunityViewModel
import app.community.viewmodels.CommunityViewModel3
import app.extensions.showToast
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import com.telnonex.community.CommunityHelper
import timber.log.Timber

class PollDetailsFragment : ShareSheetBase() {
    /**
     * Scoped to the host activity, so every fragment in that activity that uses the same factory
     * gets this one instance; lazy caches the first result, so a null read while detached stays
     * null for this fragment.
     */
    private val communityViewModel: CommunityViewModel? by lazy { this@PollDetailsFragment.activity?.run { ViewModelProvider(this, viewModelFactory).get(CommunityViewModel::class.java) } }
    /**
     * Scoped to this fragment, so the loaded poll lives only as long as this screen.
     */
    private val pollDetailsModel: CommunityViewModel3 by lazy { ViewModelProvider(this, viewModelFactory).get(CommunityViewModel3::class.java) }
    private val pollDetailAdapter: PollsAdapter by lazy {
        PollsAdapter(this@PollDetailsFragment)
    }
    private val args by navArgs<PollDetailsFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_poll_detail, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing pollId is logged and requested as an empty string rather than skipping the
        // load.
        Timber.d("Poll Id ${args.pollId ?: ""}")
        pollDetailsModel.getPollDetails(args.pollId ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws at once if the inflated layout has no view with this id.
        view.findViewById<RecyclerView>(ViewIds.rvPollDetail)!!.adapter = pollDetailAdapter
        pollDetailsModel.posts.observe(viewLifecycleOwner) {
            handlePollState(it)
        }
    }

    /**
     * LOADING shows the progress bar, SUCCESS hides it and hands the items to the adapter, and
     * ERROR hides it and shows a toast; a null result or any other status leaves the screen
     * unchanged.
     */
    private fun handlePollState(result: Result<List<PollItem>>?) {
        when (result?.status) {
            Result.Status.SUCCESS -> {
                view?.findViewById<ProgressBar>(ViewIds.progress_view_center)?.visibility = View.GONE
                pollDetailAdapter.submitList(result.data)
            }
            Result.Status.ERROR -> {
                view?.findViewById<ProgressBar>(ViewIds.progress_view_center)?.visibility = View.GONE
                // A null message still shows a toast, with empty text.
                context?.showToast(result.message?:"")
            }
            Result.Status.LOADING -> {
                view?.findViewById<ProgressBar>(ViewIds.progress_view_center)?.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen is tracked again.
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.BEAUTY_CREATOR_VIEW_POLL)
    }

    /**
     * An owner (owner == true) is offered hide and cancel; anyone else, including a null owner
     * flag, gets report, hide and cancel, in that order. The tapped row is matched by its label
     * rather than its index.
     */
    override fun onActionClicked(pollResponse: PollItem) {
        val postAction = CommunityHelper.PostAction.HIDE
        activity?.apply {
            // Declared lateinit so the listener below can refer to the sheet before it is created;
            // it is assigned before the sheet is shown, so before any tap.
            lateinit var sheet: SocialActionsBottomSheet
            val actionList = arrayListOf<CommunityHelper.BottomSheetData>()

            if(pollResponse.owner == true){
                actionList.add(
                    CommunityHelper.BottomSheetData(postAction.label, imageRes = R.drawable.ic_visibility)
                )
            }else {
                actionList.add(
                    CommunityHelper.BottomSheetData(CommunityHelper.PostAction.REPORT.label, imageRes = R.drawable.report_post)
                )
                actionList.add(
                    CommunityHelper.BottomSheetData(postAction.label, imageRes = R.drawable.ic_visibility)
                )
            }
            actionList.add(
                CommunityHelper.BottomSheetData(CommunityHelper.PostAction.CANCEL.label, imageRes = R.drawable.ic_cross)
            )

            val actionSelectionListener: CommunityHelper.ItemSelectionListener = object : CommunityHelper.ItemSelectionListener {
                override fun onItemSelected(position: Int) {
                    // Branches compare label strings, so if two actions shared a label, only the
                    // first matching branch would run.
                    when (actionList[position].title) {
                        CommunityHelper.PostAction.REPORT.label -> {
                            performPostAction(
                                this@PollDetailsFragment,
                                CommunityHelper.PostAction.REPORT,
                                pollResponse
                            )
                        }
                        postAction.label -> {
                            performPostAction(
                                this@PollDetailsFragment,
                                postAction,
                                pollResponse
                            )
                        }
                        CommunityHelper.PostAction.CANCEL.label -> {

                        }
                    }
                    // The sheet closes after every choice, cancel included.
                    sheet?.dismiss()
                }
            }

            sheet = SocialActionsBottomSheet()
            sheet.apply {
                arguments = Bundle().apply {
                    // The list is passed as a Serializable ArrayList, so every BottomSheetData it
                    // holds must be serializable too.
                    putSerializable("SOCIAL_ACTIONS", actionList)
                }
                show(supportFragmentManager, this.tag)
                // show() commits the fragment transaction without running it immediately, so the
                // listener is in place before the sheet can take a tap.
                this.actionListener = actionSelectionListener
            }
        }
    }

    private fun performPostAction(
        context: PollDetailsFragment,
        postAction: CommunityHelper.PostAction,
        pollResponse: PollItem) {
        // The progress bar shown here is not hidden by this method.
        context.view?.findViewById<ProgressBar>(ViewIds.progress_view_center)?.visibility = View.VISIBLE
        // A null poll id is sent as an empty string.
        context.communityViewModel?.actionOnPoll(postAction, pollResponse.id?:"", PollResponseAction(context, postAction, pollResponse))
    }

    override fun onImageClicked(pollResponse: PollItem, optionId: String, pollIndex: Int) {
        super.onImageClicked(pollResponse, optionId, pollIndex)
        // A vote is sent only when no option is recorded yet (null or empty) and the viewer is not
        // the owner, a null owner flag counting as not the owner.
        if (pollResponse.votedOptionId.isNullOrEmpty() && pollResponse.owner != true) {
            view?.findViewById<ProgressBar>(ViewIds.progress_view_center)?.visibility = View.VISIBLE
            // The callback hides the progress bar again, posts the vote to the shared community
            // feed, and gives the detail model a copy() of the poll, a separate instance from the
            // one posted to the feed.
            communityViewModel?.makePollVoteCall(pollResponse, optionId) {
                view?.findViewById<ProgressBar>(ViewIds.progress_view_center)?.visibility = View.GONE
                communityViewModel?.communityFeed?.setValue(
                    VotePollInteractorModel(
                        CommunityHelper.PostAction.VOTE_POLL,
                        pollResponse,
                        optionId,
                        true
                    )
                )
                // Show the vote on this screen once the vote call has finished
                pollDetailsModel.updatePollVote(pollResponse.copy(), optionId)
            }
        }
    }

    companion object {
        /** The activity's community view model, or null while the fragment is detached. */
        fun viewModelOf(fragment: PollDetailsFragment): CommunityViewModel? = fragment.communityViewModel
    }
}
