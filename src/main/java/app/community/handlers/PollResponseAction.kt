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
            PostAction.REPORT_POST -> {
                fragment.context?.let {
                    CoroutineUtils.showToast(
                        it,
                        fragment.getString(R.string.reported_letting_us_know)
                    )
                }
            }
            PostAction.DELETE -> {
                val communityViewModel = PollDetailsFragment.viewModelOf(fragment)
                // Posting HIDE for this poll to the shared feed lets screens observing it drop the
                // deleted poll.
                communityViewModel?.communityFeed?.value = VotePollInteractorModel(
                    PostAction.HIDE,
                    pollResponse,
                    null,
                    true
                )
                // The detail screen closes after the feed update, since the poll no longer exists.
                fragment.requireActivity().onBackPressed()
            }
            else -> { // noop
            }
        }
    }
}
