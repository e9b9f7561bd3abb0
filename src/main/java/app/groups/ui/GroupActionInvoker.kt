/*
 * Callback with no arguments that records the given post action and text through the view model's
 * user profile helper. Nothing happens when the fragment has no view model or the helper is null.
 */
package app.groups.ui

import com.telnonex.community.CommunityHelper
import com.telnonex.community.groups.fragments.CommunityGroupsFragment

internal class GroupActionInvoker(
    private val fragment: CommunityGroupsFragment,
    private val groupType: CommunityHelper.PostAction,
    private val text: String,
) : Function0<Unit> {
    override fun invoke() {
        val userProfileHelper=fragment.communityViewModel?.userProfileHelper
        if(userProfileHelper!= null){
        groupType.let {
                userProfileHelper.upsertPostAction(
                    groupType,
                    null,
                    text,
                    false,
                    true
                )
        }}
    }
}
