@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.datasource

import im.getsocial.sdk.Callback
import im.getsocial.sdk.Communities
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.GroupsQuery
import im.getsocial.sdk.communities.Role
import kotlin.coroutines.Continuation
import kotlin.coroutines.SafeContinuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that fetches one page of groups as a Triple of groups, the last-page flag and the
 * next cursor.
 */
@DebugMetadata(className = "app.datasource.GroupMembersDataSource\$getGroups\$groupsList\$1", sourceFile = "GroupMembersDataSource.kt", lineNumbers = [75], methodName = "invokeSuspend")
public final class  GroupsListBlock(
    private val owner: GroupMembersDataSource,
    val queryRef: Ref.ObjectRef<PagingQuery<GroupsQuery>>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // SafeContinuation accepts one resume and lets the callback complete before or after
        // getOrThrow.
        val cont = SafeContinuation<Any?>(intercepted())

        Communities.getGroups(
            queryRef.element,
            object : Callback<PagingResult<Group>> {
                // Only groups owned by the current user are kept
                override fun onSuccess(result: PagingResult<Group>) {
                    // Only entries where the user's membership role is OWNER are kept; isLastPage
                    // and nextCursor come from the unfiltered page.
                    cont.resume(Triple(
                        result.entries.filter { it.membership.role == Role.OWNER },
                        result.isLastPage,
                        result.nextCursor()
                    ))
                }
            },


            object : FailureCallback {
                override fun onFailure(error: GetSocialError) {
                    // A failure is reported as an empty last page with an empty cursor, so callers
                    // stop paging and see no error.
                    cont.resume(Triple(listOf<Group>(), true, ""))
                }
            }



        )
        // Returns the Triple if a callback already fired, otherwise the suspension marker until
        // one does.
        return cont.getOrThrow()
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        GroupsListBlock(owner, queryRef, completion).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        GroupsListBlock(owner, queryRef, completion as Continuation<Any?>) as Continuation<Unit>

}
