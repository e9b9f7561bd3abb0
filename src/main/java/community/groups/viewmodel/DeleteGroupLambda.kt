/*
 * Deletes one group by id and reports the outcome through a callback. deleteGroup runs removeGroup
 * on the IO dispatcher, then calls onResult with the Result<Boolean> after returning to the
 * caller's context.
 */
package community.groups.viewmodel

import e.o.common.result.Result
import app.groups.repository.RemoveGroupFailureCallback
import app.groups.repository.RemoveUserSuccessCallback
import im.getsocial.sdk.Communities
import im.getsocial.sdk.communities.RemoveGroupsQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

suspend fun CommunityGroupsViewModel.deleteGroup(group: String, onResult: (Result<Boolean>) -> Unit) {
    val deleteResult = withContext(Dispatchers.IO) { removeGroup(group) }
    onResult(deleteResult)
}

/**
 * Wraps the single id in a one-element list for the batch remove query. Whichever of the two
 * callbacks fires resumes the coroutine with the Result.
 */
private suspend fun removeGroup(
    group: String
): Result<Boolean> = suspendCoroutine { cont ->
    Communities.removeGroups(RemoveGroupsQuery.groups(listOf(group)),
        RemoveUserSuccessCallback(cont),
        RemoveGroupFailureCallback(cont)
    )
}
