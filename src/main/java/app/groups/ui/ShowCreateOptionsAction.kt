/*
 * Builds the create-options bottom sheet for the community groups screen. It logs the add click,
 * always offers the group option, adds the post option only when isPostToGroup is true, and then
 * shows a SocialActionsBottomSheet wired to a GroupTypeClickListener.
 */
package app.groups.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.community.handlers.SocialActionsBottomSheet
import com.telnonex.R
import com.telnonex.community.CommunityHelper
import com.telnonex.community.groups.fragments.CommunityGroupsFragment
import kotlin.jvm.internal.Ref

internal class ShowCreateOptionsAction(
    private val fragment: CommunityGroupsFragment,
    private val activity: FragmentActivity,
) : (Boolean) -> Unit {
    override fun invoke(isPostToGroup: Boolean) {

        // This mutable holder is handed to the listener while still empty. It is filled with the
        // sheet after show, so the listener can see the sheet through it once it is set.
        val popUpMenuGroup = Ref.ObjectRef<SocialActionsBottomSheet?>()
        val options = arrayListOf<CommunityHelper.BottomSheetData>()
        fragment.logGroupsAddClick()
        CommunityHelper.BottomSheetData(
            CommunityHelper.PostAction.GROUP.label,
            fragment.getString(R.string.group_desc),
            imageRes = R.drawable.ic_group_24dp
        ).let {
            options.add(it)
        }
        if (isPostToGroup) {
            CommunityHelper.BottomSheetData(
                CommunityHelper.PostAction.POST.label,
                fragment.getString(R.string.post_desc),
                imageRes = R.drawable.ic_writing_24dp
            ).let {
                options.add(it)
            }
        }

        GroupTypeClickListener(
            options,
            fragment,
            popUpMenuGroup,
        ).let { listener ->
            activity.supportFragmentManager.let { supportFragmentManager ->
                SocialActionsBottomSheet().let { sheet ->
                    sheet.arguments = Bundle().apply {
                        // The options go into the sheet's arguments under the key SOCIAL_ACTIONS,
                        // and the same options list is also passed to the listener.
                        putSerializable(
                            "SOCIAL_ACTIONS",
                            options
                        )
                    }
                    sheet.show(supportFragmentManager, sheet.tag)
                    // show only schedules a fragment transaction, so the listener and holder
                    // assigned just after it are in place before the sheet is created.
                    sheet.actionListener = listener
                    popUpMenuGroup.element = sheet
                }
            }
        }
    }
}
