/*
 * Fetches the repository's pending members on the IO dispatcher and sets the returned list on
 * pendingInvites from the caller's context.
 */
package community.groups.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ManageInvitesViewModel.loadPendingInvites() {
    pendingInvites.value = withContext(Dispatchers.IO) {
        withContext(Dispatchers.IO) {
            repository.getPendingMembersList()
        }
    }
}
