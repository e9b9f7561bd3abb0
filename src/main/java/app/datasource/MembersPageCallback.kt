/*
 * Resumes a suspended members fetch with the SDK's page as entries, a last-page flag and the next
 * cursor.
 */
package app.datasource

import im.getsocial.sdk.Callback
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.GroupMember
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class MembersPageCallback<T>(private val continuation: Continuation<Triple<List<GroupMember>, Boolean, String>>) : Callback<T> {

    override fun onSuccess(t: T) {
        // T is assumed to be a PagingResult of GroupMember; any other type fails this cast.
        val result = t as PagingResult<GroupMember>
        continuation.resume(Triple(result.entries, result.isLastPage, result.nextCursor()))
    }

}
