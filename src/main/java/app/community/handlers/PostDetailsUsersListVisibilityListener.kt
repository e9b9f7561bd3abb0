/*
 * Shows the cv_users_list card when the mention listener reports visible, and hides it otherwise.
 * GONE is used rather than INVISIBLE, so the hidden card takes no layout space. The cast requires
 * the view to be present and to be a CardView.
 */
package app.community.handlers

import android.view.View
import androidx.cardview.widget.CardView
import app.home.ViewIds
import com.telnonex.community.fragments.PostDetailsFragment
import mentions.VisibilityListener

class PostDetailsUsersListVisibilityListener(
    private val fragment: PostDetailsFragment
) : VisibilityListener {
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            (fragment.view?.findViewById<View>(ViewIds.cv_users_list) as CardView).visibility =
                View.VISIBLE
        } else {
            (fragment.view?.findViewById<View>(ViewIds.cv_users_list) as CardView).visibility =
                View.GONE
        }
    }

}
