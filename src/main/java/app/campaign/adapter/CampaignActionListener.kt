package app.campaign.adapter

import android.net.Uri
import app.creditpoints.request.PostData
import app.product.model.Product

/**
 * What a feed row (SocialFeedAdapter and its holders) asks of the screen that shows it.
 */
interface CampaignActionListener {

    /** The like on postData was toggled; liked is its new state. */
    fun onPostUpdated(postData: PostData, liked: Boolean)

    /** The post's action menu was tapped. */
    fun onPostClicked(post: PostData)

    /** Opens the post with id; isComment opens it at its comments. */
    fun onItemAction(position: Int, id: String?, focusToComment: Boolean, showComments: Boolean, isComment: Boolean)

    /** A hashtag in a post's text was tapped (without its '#'). */
    fun onHashTagClicked(hashTag: String)

    /** A tagged product was tapped. */
    fun openProductLink(product: Product)

    /** The video of the row at position starts playing inline. */
    fun onVideoPicked(videoUri: Uri, position: Int)
}
