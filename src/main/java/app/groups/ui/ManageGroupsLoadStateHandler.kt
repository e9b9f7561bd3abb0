/*
 * Runs on each load-state change of the owned-groups list. Once appending reaches the end with
 * exactly one owned item, it inserts a list built from memberPagingConfig at index 1 of
 * groupsCache and redraws it.
 */
package app.groups.ui

import androidx.paging.CombinedLoadStates
import com.telnonex.community.groups.fragments.ManageYourGroupsFragment

class ManageGroupsLoadStateHandler(private val fragment: ManageYourGroupsFragment) : (CombinedLoadStates) -> Unit {

    override fun invoke(it: CombinedLoadStates) {
        if (it.append.endOfPaginationReached) {
            if (fragment.ownedGroupsAdapter.itemCount == 1) {
                fragment.groupsCache.addAdapter(1, fragment.memberPagingConfig)
                fragment.groupsCache.notifyDataSetChanged()
            }
        }
    }
}
