/*
 * Keeps one shared, lazily created list of post interactions that screens update through
 * upsertPostAction and observe as LiveData. Each call copies the current list, looks for an entry
 * whose key matches, replaces it or appends a new one, then publishes the new list. LIKE entries
 * are keyed by postData's postId and VERB entries by postId. Any other action never matches, so it
 * is always appended.
 */
package app.groups.postinteraction

import androidx.lifecycle.LiveData
import app.creditpoints.request.PostData
import com.telnonex.community.CommunityHelper

class PostLikeLiveData : LiveData<List<PostLikeInteractorModel>>() {
    companion object {
        var instance: PostLikeLiveData? = null

        @JvmName("sharedInstance")
        fun getInstance(): PostLikeLiveData = instance ?: PostLikeLiveData().also { instance = it }
    }

    fun upsertPostAction(
        postActions: CommunityHelper.PostAction,
        postData: PostData? = null,
        postId: String? = null,
        incrementOrDecrementLikes: Boolean = false,
        interacted: Boolean
    ) {
        // Work on a copy so the list already published is not changed before the new value is set.
        var postList = value?.toMutableList() ?: mutableListOf()
        val currentPostToUpdate: PostLikeInteractorModel? = when (postActions) {
            CommunityHelper.PostAction.LIKE -> {
                // Null counts as a match here: a LIKE call with no postData matches an entry whose
                // postData is null, including VERB entries.
                postList.firstOrNull { postData?.postId == it.postData?.postId }
            }
            CommunityHelper.PostAction.VERB -> {
                postList.firstOrNull { postId == it.postId }
            }
            else -> {
                null
            }
        }
        if (currentPostToUpdate != null)
            when (postActions) {
                CommunityHelper.PostAction.LIKE -> {
                    postList = postList.map { post ->
                        if (post.postData?.postId == currentPostToUpdate.postData?.postId)
                            // Positional copy replaces all five fields, so the entry equals a
                            // fresh model built from the arguments. For example, an entry for "p1"
                            // with interacted=true becomes interacted=false after a LIKE call with
                            // that flag.
                            currentPostToUpdate.copy(
                                postActions,
                                postData,
                                postId,
                                incrementOrDecrementLikes,
                                interacted
                            )
                        else post

                    }.toMutableList()
                }
                CommunityHelper.PostAction.VERB -> {
                    postList = postList.map { post ->
                        if (post.postId == currentPostToUpdate.postId)
                            currentPostToUpdate.copy(
                                postActions,
                                postData,
                                postId,
                                incrementOrDecrementLikes,
                                interacted
                            )
                        else post

                    }.toMutableList()
                }
                else -> {
                }
            }
        else {
            // No key matched, or the action is neither LIKE nor VERB, so add it; the list grows by
            // one.
            postList.add(
                PostLikeInteractorModel(
                    postActions,
                    postData,
                    postId,
                    incrementOrDecrementLikes,
                    interacted
                )
            )
        }
        // setValue must run on the main thread and notifies every active observer with the whole
        // list.
        value = postList
    }
}
