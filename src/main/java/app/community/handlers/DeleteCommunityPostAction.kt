/*
 * Packs a post deletion as a callable. Invoking it records a DELETE action, marked interacted, for
 * postId. It is skipped when the view model or its profile helper is null.
 */
package app.community.handlers

import com.telnonex.community.CommunityHelper.PostAction
import com.telnonex.community.fragments.HashtagPostsFragment

class DeleteCommunityPostAction(
    private val fragment: HashtagPostsFragment,
    private val postId: String
) : () -> Unit {

    override fun invoke() {
        val viewModel = HashtagPostsFragment.communityViewModelOf(fragment)
        viewModel?.userProfileHelper?.upsertPostAction(
            PostAction.DELETE,
            postId = postId,
            interacted = true
        )
    }

}
