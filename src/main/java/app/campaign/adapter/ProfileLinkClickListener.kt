package app.campaign.adapter

import android.view.View
import app.banking.DebouncedClickListener
import app.creditpoints.request.PostData

/**
 * The post id and position are fixed when the listener is created, so a reused row needs a new
 * listener.
 */
class ProfileLinkClickListener internal constructor(
    private val linkData: PostData,
    private val owner: SocialFeedAdapter,
    private val position: Int
) : DebouncedClickListener() {

    override fun onClicked(v: View) {
        // Asks the owner's interactor to open the post at its comments.
        owner.interactor.onItemAction(position, linkData.postId, false, true, true)
    }
}
