/*
 * Reacts to the combined paging load states of the community groups list. Once appending reports
 * the end of pagination, it shows either an empty-state panel or the list, depending on how many
 * items the fragment's adapter holds. Every change goes through the fragment's views, so a lookup
 * that finds no view or no matching view is skipped.
 */
package app.groups.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import com.telnonex.R
import com.telnonex.community.groups.fragments.CommunityGroupsFragment

class CommunityGroupsLoadStateObserver(
    private val fragment: CommunityGroupsFragment
) : (CombinedLoadStates) -> Unit {

    override fun invoke(loadStates: CombinedLoadStates) {
        // Only the end of appending is checked, so while pages are still arriving neither the
        // empty panel nor the list is touched.
        if (loadStates.append.endOfPaginationReached) {
            with(fragment) {
                // Zero items after the last page means no posts at all. The panel gets a
                // transparent background and the group-post titles, a tap on its subtitle calls
                // onDiscoverClick, and the list is hidden.
                if (communityAdapter.itemCount == 0) {
                    view?.findViewById<ConstraintLayout>(ViewIds.emptyState)?.let {
                        it.visibility = View.VISIBLE
                        it.background = ContextCompat.getDrawable(it.context, R.color.transparent)
                    }
                    view?.findViewById<TextView>(ViewIds.tvEmptyTitle)?.text =
                        getString(R.string.no_group_posts_found_title)
                    view?.findViewById<TextView>(ViewIds.tvEmptySubTitle)?.text =
                        getString(R.string.no_group_posts_found_subtitle)
                    view?.findViewById<TextView>(ViewIds.tvEmptySubTitle)?.setOnClickListener {
                        fragment.onDiscoverClick()
                    }
                    view?.findViewById<RecyclerView>(ViewIds.rvCommunity)?.visibility = View.GONE
                } else {
                    // With at least one item, the panel is hidden and the list is shown again,
                    // undoing the empty case.
                    view?.findViewById<ConstraintLayout>(ViewIds.emptyState)?.visibility = View.GONE
                    view?.findViewById<RecyclerView>(ViewIds.rvCommunity)?.visibility = View.VISIBLE
                }
            }
        }
    }
}
