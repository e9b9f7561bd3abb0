/*
 * Resumes a suspended group-members request with a success Result holding the page's entries. A
 * null entries list becomes an empty list, so the success value is never null. The paging cursor
 * and last-page flag are dropped.
 */
package app.groups.repository

import e.o.common.result.Result
import im.getsocial.sdk.Callback
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.GroupMember
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GroupMembersSuccessCallback(
    private val continuation: Continuation<Result<List<GroupMember>>>
) : Callback<PagingResult<GroupMember>> {
    override fun onSuccess(result: PagingResult<GroupMember>) {
        val entries = result.entries ?: emptyList()
        continuation.resume(Result.success(entries))
    }

}
