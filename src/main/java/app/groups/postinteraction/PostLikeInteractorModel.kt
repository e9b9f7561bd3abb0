/*
 * Holds one entry of PostLikeLiveData's list; LIKE entries are matched by postData's postId and
 * VERB entries by postId.
 */
package app.groups.postinteraction

import app.creditpoints.request.PostData
import com.telnonex.community.CommunityHelper

data class PostLikeInteractorModel(
    val postActions: CommunityHelper.PostAction,
    val postData: PostData?,
    val postId: String?,
    val incrementOrDecrementLikes:Boolean,
    val interacted: Boolean
) {
}
