/*
 * Paging load-state listener for the members list. Once appending has reached the end of
 * pagination, it switches between the list and an empty-state view based on the adapter's item
 * count.
 */
package app.groups.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.R
import com.telnonex.community.groups.fragments.MembersListingFragment

internal class MembersLoadStateHandler(
    private val fragment: MembersListingFragment,
) : (CombinedLoadStates) -> Unit {
    override fun invoke(loadState: CombinedLoadStates) {
        // Other states, including loads still in progress, leave visibility untouched, so the
        // empty state appears only after the last page has arrived.
        if (loadState.append.endOfPaginationReached) {
            val adapter = MembersListingFragment.getMembersAdapterOf(fragment)
            // show empty list
            if (adapter.itemCount == 0) {
                fragment.view?.findViewById<RecyclerView>(R.id.rvManageGroups)?.visibility = View.GONE
                fragment.view?.findViewById<ConstraintLayout>(R.id.emptyState)?.visibility = View.VISIBLE
                fragment.view?.findViewById<TextView>(R.id.tvEmptyTitle)?.text =
                    fragment.getString(R.string.no_members_found)
                fragment.view?.findViewById<TextView>(R.id.tvEmptySubTitle)?.visibility = View.GONE
            } else {
                fragment.view?.findViewById<RecyclerView>(R.id.rvManageGroups)?.visibility = View.VISIBLE
                fragment.view?.findViewById<ConstraintLayout>(R.id.emptyState)?.visibility = View.GONE
            }
        }
    }
}
