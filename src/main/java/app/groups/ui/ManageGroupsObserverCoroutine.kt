/*
 * After a one-second pause, registers the owned, flow-state and member adapters on the fragment's
 * groups cache in that order. It then shows the create-group button, attaches load-state handlers
 * to the owned and member adapters, and sets the cache as the list's adapter.
 */
package app.groups.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.R
import com.telnonex.community.groups.fragments.ManageYourGroupsFragment
import kotlinx.coroutines.delay

internal suspend fun ManageYourGroupsFragment.manageGroupsObserverCoroutine() {
    val fragment = this

    // Cancelling the calling coroutine during this delay skips all of the setup below.
    delay(1000)
    fragment.groupsCache.addAdapter(fragment.ownedGroupsAdapter)
    fragment.groupsCache.addAdapter(fragment.groupsFlowState)
    fragment.groupsCache.addAdapter(fragment.memberGroupsAdapter)

    fragment.view?.findViewById<TextView>(R.id.btnCreateGroup)?.visibility =
        View.VISIBLE

    fragment.ownedGroupsAdapter.addLoadStateListener(ManageGroupsLoadStateHandler(fragment))

    fragment.memberGroupsAdapter.addLoadStateListener(ManageGroupsSecondLoadStateHandler(fragment))
    fragment.view?.findViewById<RecyclerView>(R.id.rvManageGroups)?.adapter =
        fragment.groupsCache


}
