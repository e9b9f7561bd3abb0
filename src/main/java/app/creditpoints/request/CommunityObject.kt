package app.creditpoints.request

import com.telnonex.community.model.CommunityObjectType

/**
 * One row of a community feed: a post, a poll or a question (actualItem), with its id and kind.
 */
data class CommunityObject(
    val communityObjectId: String?,
    val communityObjectType: CommunityObjectType?,
    val actualItem: Any?
)

/** The feed row of a GetSocial post. */
fun PostData.toFeedItem(): CommunityObject = CommunityObject(postId, CommunityObjectType.SOCIAL_POST, this)
