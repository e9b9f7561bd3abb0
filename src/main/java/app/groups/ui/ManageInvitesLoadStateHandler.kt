/*
 * Switches the invites screen between list and empty state once the paged list has no more pages
 * to append. With zero items it hides the list, shows the empty layout with the no-invites title
 * and hides the subtitle. Otherwise it shows the list and hides the empty layout. While more pages
 * remain, nothing changes.
 */
package app.groups.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.home.ViewIds
import com.telnonex.R
import com.telnonex.community.groups.fragments.ManageInvitesFragment
import androidx.paging.CombinedLoadStates

class ManageInvitesLoadStateHandler(private val fragment: ManageInvitesFragment) : (CombinedLoadStates) -> Unit {

    override fun invoke(it: CombinedLoadStates) {
        if (it.append.endOfPaginationReached) {
            if (fragment.adapter.itemCount == 0) {
                // Each lookup goes through fragment.view, so if the view is already destroyed
                // these safe calls do nothing.
                fragment.view?.findViewById<RecyclerView>(ViewIds.rvManageGroups)?.visibility = View.GONE

                fragment.view?.findViewById<ConstraintLayout>(ViewIds.emptyState)?.visibility =
                    View.VISIBLE
                fragment.view?.findViewById<TextView>(ViewIds.tvEmptyTitle)?.text =
                    fragment.getString(R.string.no_invites_found)
                fragment.view?.findViewById<TextView>(ViewIds.tvEmptySubTitle)?.visibility =
                    View.GONE
            } else {
                // Restores the list in case an earlier empty result had hidden it.
                fragment.view?.findViewById<RecyclerView>(ViewIds.rvManageGroups)?.visibility = View.VISIBLE

                fragment.view?.findViewById<ConstraintLayout>(ViewIds.emptyState)?.visibility =
                    View.GONE
            }
        }
    }
}
