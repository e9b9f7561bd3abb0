/*
 * A debounced tap handler that looks up the post at its stored position in the owning adapter and
 * passes it to the interactor's onPostClicked.
 */
package app.campaign.adapter

import android.view.View
import app.banking.DebouncedClickListener
import app.creditpoints.request.PostData

class PostClickListener(
    private val owner: SocialFeedAdapter,
    private val position: Int
) : DebouncedClickListener() {

    override fun onClicked(v: View) {
        owner.interactor.onPostClicked(owner.getCommunityObject(position)?.actualItem as PostData)
    }
}
