/*
 * Runs on each load-state change of the member-groups list. Once appending reaches the end with
 * exactly one item, it appends a list built from ownedPagingConfig to the end of groupsCache and
 * redraws it.
 */
package app.groups.ui

import androidx.paging.CombinedLoadStates
import com.telnonex.community.groups.fragments.ManageYourGroupsFragment

class ManageGroupsSecondLoadStateHandler(private val fragment: ManageYourGroupsFragment) : (CombinedLoadStates) -> Unit {

    override fun invoke(it: CombinedLoadStates) {
        if (it.append.endOfPaginationReached) {
            if (fragment.memberGroupsAdapter.itemCount == 1) {
                fragment.groupsCache.addAdapter(fragment.ownedPagingConfig)
                fragment.groupsCache.notifyDataSetChanged()
            }
        }
    }
}
