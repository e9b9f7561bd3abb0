/*
 * Waits one second, then scrolls the groups list back to its first item. If the view is gone by
 * then, the safe calls skip the scroll.
 */
package app.groups.ui

import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import com.telnonex.community.groups.fragments.ManageYourGroupsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RefreshGroupsDelayCoroutine(private val fragment: ManageYourGroupsFragment) : (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay suspends without blocking the thread, and cancelling the scope during it stops
        // the scroll.
        delay(1000)
        fragment.view?.findViewById<RecyclerView>(ViewIds.rvManageGroups)?.scrollToPosition(0)
    }
}
