/*
 * Finishes the create-post flow once a group is picked: it dismisses the chooser dialog, stores
 * the picked group's id in the post view model, then submits the post.
 */
package app.community.handlers

import app.groups.ui.ChooseGroupBottomSheetFragment
import com.telnonex.community.CommunityHelper
import com.telnonex.community.fragments.CommunityCreatePostFragment
import im.getsocial.sdk.communities.Group

/**
 * Handles the group picked in the group chooser dialog.
 */
class CreatePostGroupSelectListener(
    private val dialog: ChooseGroupBottomSheetFragment,
    private val fragment: CommunityCreatePostFragment
) : CommunityHelper.GroupListener {
    override fun onGroupJoined(group: Group?) {
        // do nothing
    }

    override fun onGroupClicked(group: Group?) {
        // A null group is ignored and the dialog stays open. A null id is stored as an empty
        // string.
        group?.let {

            dialog.dismiss()
            val postViewModel = CommunityCreatePostFragment.getPostViewModelOf(fragment)
            postViewModel.groupSelection.groupId = group.id.orEmpty()
            fragment.submitPost()
        }
    }

}
