/*
 * Handles a pick from a list of post options shown for CommunityGroupsFragment. It compares the
 * chosen item's title with the PostAction labels and goes to create-post (with forGroup set to
 * true) or to create-group. In every case the sheet held in the shared Ref is then dismissed.
 */
package app.groups.ui

import androidx.core.os.bundleOf
import com.telnonex.R
import com.telnonex.community.CommunityHelper
import com.telnonex.community.groups.fragments.CommunityGroupsFragment
import app.community.handlers.SocialActionsBottomSheet
import kotlin.jvm.internal.Ref

class GroupTypeClickListener(
    val items : ArrayList<CommunityHelper.BottomSheetData>,
    val fragment : CommunityGroupsFragment,
    val _bottomSheetOptions: Ref.ObjectRef<SocialActionsBottomSheet?>
): CommunityHelper.ItemSelectionListener {
    override fun onItemSelected(selectedPosition: Int) {
        // selectedPosition must index into items, or this throws. The match is on the title text,
        // so a title equal to the POST label opens create-post.
        val action = items[selectedPosition].title
        if (action == CommunityHelper.PostAction.POST.label) {
            fragment.navigateTo(
                R.id.action_communityGroup_to_communityCreatePostFragment, bundleOf(
                    "forGroup"
                            to true
                )
            )
        } else if (action == CommunityHelper.PostAction.GROUP.label) {
            fragment.navigateTo(
                R.id.action_communityGroup_to_CreateGroupFragment
            )
        } else {
            (_bottomSheetOptions.element
                ?: throw UninitializedPropertyAccessException("lateinit property sheet has not been initialized")).dismiss()
        }
        (_bottomSheetOptions.element
            ?: throw UninitializedPropertyAccessException("lateinit property sheet has not been initialized")).dismiss()
    }

}
