/*
 * Declares the post actions a host receives: like or comment selection, editing, opening media,
 * liking, showing a product dialog and opening links. onCommentsClick defaults to false.
 */
package app.campaign.adapter

import android.net.Uri
import app.creditpoints.request.PostData
import app.product.model.Product

interface PostActionListener {

    fun onActionSelected(position: Int, postId: String?, onLikeClick: Boolean, onCommentsClick: Boolean = false, shouldOpen: Boolean)

    fun onEditPost(item: PostData)

    fun openMedia(imageUri: Uri, position: Int)

    fun setPostLiked(item: PostData, liked: Boolean)

    fun showDialog(product: Product)

    fun openLink(linkUrl: String)
}
