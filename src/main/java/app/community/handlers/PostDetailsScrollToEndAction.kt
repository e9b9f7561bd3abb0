/*
 * Smoothly scrolls the post-details list to its last adapter item using EndSnapScroller; with 12
 * items the target is position 11. Nothing happens if the fragment has no view, the list is
 * missing or no layout manager is attached.
 */
package app.community.handlers

import androidx.recyclerview.widget.RecyclerView
import app.banking.EndSnapScroller
import app.home.ViewIds
import com.telnonex.community.fragments.PostDetailsFragment

class PostDetailsScrollToEndAction(private val fragment: PostDetailsFragment) : () -> Unit {

    override fun invoke() {
        val recyclerView =
            fragment.view?.findViewById<RecyclerView>(ViewIds.rvPostDetail) ?: return
        val layoutManager = recyclerView.layoutManager ?: return

        val smoothScroller = EndSnapScroller(fragment.context)
        smoothScroller.targetPosition = fragment.getAdapterOf().itemCount - 1

        layoutManager.startSmoothScroll(smoothScroller)

    }
}
