package app.community

import app.groups.postinteraction.PostLikeLiveData
import app.community.viewmodels.CommunityViewModel
import com.telnonex.community.CommunityHelper
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback that records a post action with its message on the fragment's view model.
 */
class CommunityDataLoader(
    private val fragment: CommunityFragment,
    private val helper: CommunityHelper.PostAction,
    private val message: String
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(): Unit {
        // Does nothing when the fragment has no view model or no profile helper yet.
        val viewModel: CommunityViewModel? = CommunityFragment.viewModelOf(fragment)
        val liveData: PostLikeLiveData? = viewModel?.userProfileHelper
        if (liveData != null) {
            // The null, false, true and 10 arguments are passed unchanged on every call.
            PostLikeLiveData.upsertPostAction(
                liveData,
                helper,
                null,
                message,
                false,
                true,
                10
            )
        }
    }
}
