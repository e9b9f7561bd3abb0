package app.community.adapter

import app.creditpoints.request.PostData

interface PostActionListener {
    /**
     * Fired when a post like has been toggled
     * @param newLikeState new state of the post after being toggled
     * @param post the post being toggled
     */
    fun onLikeToggled(newLikeState: Boolean, post: PostData,isComment:Boolean)


    /**
     * Fired when the comment action is clicked
     * @param prefix text to start the comment with
     * @param socialUserId social user id of the item being replied to
     */
    fun commentOn(prefix: String?, socialUserId: String?)
}
