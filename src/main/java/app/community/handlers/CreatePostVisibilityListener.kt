/*
 * Shows the fragment's cardView only when the listener reports visible and the fragment is
 * initialized. In every other case the card is set to GONE.
 */
package app.community.handlers

import android.view.View
import com.telnonex.community.fragments.CommunityCreatePostFragment
import mentions.VisibilityListener

class CreatePostVisibilityListener(private val fragment: CommunityCreatePostFragment) :
    VisibilityListener {

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible && fragment.initialized) {
            fragment.binding.cardView.visibility = View.VISIBLE
        } else
            fragment.binding.cardView.visibility = View.GONE
    }

}
