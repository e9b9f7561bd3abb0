/*
 * Implements the function type () -> Unit, so it can be passed wherever a plain callback is
 * expected. Each invoke reads fragment.communityViewModel afresh, so it acts on the view model
 * present at call time, not the one present at construction, and the helper and message stay fixed
 * across calls.
 */
package app.community

import app.groups.postinteraction.PostLikeLiveData
import app.community.viewmodels.CommunityViewModel
import com.telnonex.community.CommunityHelper

/**
 * Zero-argument callback that records a post action with its message on the fragment's view model.
 */
class PostActionRecorder(
    private val fragment: CommunityFragment,
    private val helper: CommunityHelper.PostAction,
    private val message: String
) : () -> Unit {
    override fun invoke(): Unit {
        // Does nothing when the fragment has no view model or no profile helper yet.
        val viewModel: CommunityViewModel? = fragment.communityViewModel
        val liveData: PostLikeLiveData? = viewModel?.userProfileHelper
        if (liveData != null) {
            // The null, false and true arguments are passed unchanged on every call.
            liveData.upsertPostAction(
                helper,
                null,
                message,
                false,
                true
            )
        }
    }
}
