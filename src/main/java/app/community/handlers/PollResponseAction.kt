package app.community.handlers

import android.view.View
import android.widget.ProgressBar
import app.groups.postinteraction.VotePollInteractorModel
import app.home.ViewIds
import app.creditpoints.request.PollItem
import app.utils.CoroutineUtils
import com.telnonex.R
import com.telnonex.community.CommunityHelper.PostAction
import com.telnonex.community.fragments.PollDetailsFragment

class PollResponseAction(
    private val fragment: PollDetailsFragment,
    private val postAction: PostAction,
    private val pollResponse: PollItem
) : () -> Unit {

    override fun invoke() {
        // The spinner is hidden first, whatever the action turns out to be.
        fragment.view?.findViewById<ProgressBar>(ViewIds.progress_view_center)?.visibility =
            View.GONE
        when (postAction) {
            PostAction.REPORT -> {
                fragment.context?.let {
                    CoroutineUtils.showToast(
                        it,
                        fragment.getString(R.string.reported_letting_us_know)
                    )
                }
            }
            PostAction.HIDE -> {
                val communityViewModel = PollDetailsFragment.viewModelOf(fragment)
                // Posting DELETE for the hidden poll to the shared feed lets screens observing it
                // drop it.
                communityViewModel?.communityFeed?.value = VotePollInteractorModel(
                    PostAction.DELETE,
                    pollResponse,
                    null,
                    true
                )
                // The detail screen closes after the feed update, since the poll is no longer shown.
                fragment.requireActivity().onBackPressed()
            }
            else -> { // noop
            }
        }
    }
}
