/*
 * Returns one page of group members to a suspended paging loop as a triple: the entries, whether
 * this is the last page, and the next page's cursor.
 */
package app.groups.repository

import im.getsocial.sdk.Callback
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.GroupMember
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class MembersPageSuccessCallback(private val continuation: Continuation<Triple<List<GroupMember>, Boolean, String>>) : Callback<PagingResult<GroupMember>> {
    override fun onSuccess(result: PagingResult<GroupMember>) {
        print("Members of group: $result.entries")
        continuation.resume(Triple(result.entries, result.isLastPage, result.nextCursor()))
    }
}
