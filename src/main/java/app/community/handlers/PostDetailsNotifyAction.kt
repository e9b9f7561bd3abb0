/*
 * When invoked, marks the fixed action on the fixed postId as interacted. Nothing happens if the
 * fragment has no post view model or that model has no userProfileHelper.
 */
package app.community.handlers

import com.telnonex.community.CommunityHelper
import com.telnonex.community.fragments.PostDetailsFragment

/**
 * Upserts the given action for the post.
 */
class PostDetailsNotifyAction(
    private val fragment: PostDetailsFragment,
    private val action: CommunityHelper.PostAction,
    private val postId: String
) : () -> Unit {
    override fun invoke() {
        fragment.getPostViewModelOf()
            ?.let { postViewModel ->
                postViewModel.userProfileHelper?.let { userHelper ->
                    userHelper.upsertPostAction(action, postId = postId, interacted = true)
                }
            }
    }

}
