/*
 * Holds a post action and an invite code until it is invoked. It then looks up the fragment's
 * community view model and upserts them on its user profile helper, flagged as this group's
 * profile. A null view model or helper means nothing happens.
 */
package app.groups.ui

import com.telnonex.community.CommunityHelper
import com.telnonex.community.groups.fragments.GroupDetailsFragment

class GroupDetailsDeferredJoin (
    private val fragment: GroupDetailsFragment,
    private val helper: CommunityHelper.PostAction,
    private val inviteCode: String
) : () -> Unit {

    override fun invoke() {
        GroupDetailsFragment.getCommunityViewModelFor(fragment)?.let { viewModel ->
            viewModel.userProfileHelper?.upsertPostAction(
                postAction = helper,
                groupInviteCode = inviteCode,
                isUserProfileOfThisGroup = true
            )
        }
    }
}
