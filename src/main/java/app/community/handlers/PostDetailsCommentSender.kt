/*
 * Sends a comment on the post-details screen when the debounced button is clicked. Mention spans
 * in the typed text are rewritten as "@name", then the text is trimmed and posted to the post
 * through Communities.postActivity. The success and failure handlers in CommunityViewModel both
 * receive the reloadComments closure. That closure clears the input, reloads comments and hides
 * the progress bar. It then raises the matching post's comment count by one in detailsViewModel
 * and fetches comments with a scroll-to-end action.
 */
package app.community.handlers

import android.view.View
import android.widget.EditText
import app.banking.DebouncedClickListener
import app.community.viewmodels.CommunityViewModel
import app.home.ViewIds
import com.telnonex.community.fragments.PostDetailsFragment
import e.o.common.result.Result
import im.getsocial.sdk.Communities
import im.getsocial.sdk.communities.ActivityContent
import im.getsocial.sdk.communities.PostActivityTarget
import timber.log.Timber

class PostDetailsCommentSender(private val fragment: PostDetailsFragment) : DebouncedClickListener() {
    override fun onClicked(v: View) {
        fragment.view?.findViewById<View>(ViewIds.progress_bar)?.visibility = View.VISIBLE

        // If there is no post view model, the click ends here and nothing is sent.
        val postViewModel = fragment.getPostViewModelOf() ?: return

        val postId = fragment.navArgs.postId ?: ""

        var comment = fragment.view?.findViewById<EditText>(ViewIds.etxtComment)
            ?.text
            ?.toString() ?: ""
        var finalText = ""
        val reloadComments = {
            (fragment.view?.findViewById<View>(ViewIds.etxtComment) as? EditText)?.setText("")
            fragment.reloadComments()

            fragment.view?.findViewById<View>(ViewIds.progress_bar)?.visibility = View.GONE

            val viewModel = fragment.detailsViewModel

            val postIdVal = fragment.navArgs.postId ?: ""

            val commentResult = viewModel.comments.value

            val comments = commentResult?.data

            val targetPost = comments?.find { it.postId == postIdVal }

            if (commentResult != null && comments != null && targetPost != null) {

                // Example: a count of 4 becomes 5, and a null count is treated as 0 and becomes 1.
                // Only the entry whose postId matches is replaced, and the rebuilt list is posted
                // as a new SUCCESS result.
                val lastComments = targetPost.numberOfComments ?: 0
                val newComments = lastComments + 1

                val targetPostUpdated = targetPost.copy(numberOfComments = newComments)

                val newPosts = comments.map {
                    if (it.postId == postIdVal) {
                        targetPostUpdated
                    } else
                        it
                }
                viewModel.comments.value = Result(
                    Result.Status.SUCCESS, newPosts, null, null
                )
            }
            viewModel.getPostComments(
                postIdVal,
                PostDetailsScrollToEndAction(fragment)
            )

        }
        if (fragment.mentions.spans.isNotEmpty()) {
            try {
                // Spans are replaced in reverse list order. If the list is sorted by start, a
                // replacement then never shifts the offsets of spans still to be applied. Each
                // range is inclusive: start 6 with length 4 replaces indices 6 to 9.
                fragment.mentions.spans.reversed().forEach {
                    comment = (comment as String).replaceRange(
                        (it.start..(it.start + it.length - 1)),
                        "@${it.name}"
                    )
                }
                Timber.d("mentioned data $comment")
                finalText = comment
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            finalText = comment
        }
        postComment(finalText.trim(), postId, postViewModel, reloadComments)
    }

    /**
     * Targets the comment at postId with plain text. The result on success and the error on
     * failure go to the matching CommunityViewModel handler, along with reloadComments.
     */
    private fun postComment(text: String, postId: String, postViewModel: CommunityViewModel, reloadComments: () -> Unit) {
        Communities.postActivity(
            ActivityContent.createWithText(text),
            PostActivityTarget.comment(postId),
            {
                CommunityViewModel.onCommentPosted(
                    reloadComments, postViewModel, it
                )
            },
            {
                CommunityViewModel.onCommentFailed(
                    reloadComments, it
                )
            }
        )
    }
}
