/*
 * A two-argument suspend block that fetches one page of members for a single members query through
 * owner.fetchMembersPage within a CoroutineScope. invoke and create both build a fresh instance
 * bound to the caller's continuation, and invoke starts it with a Unit result. The label field
 * makes the block run its fetch once and finish on the next resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.datasource

import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.communities.MembersQuery
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    className = "app.datasource.GroupMembersDataSource\$getActiveMembersForGroup\$membersList\$1",
    sourceFile = "GroupMembersDataSource.kt",
    lineNumbers = [165],
    methodName = "invokeSuspend"
)
public final class ActiveMembersBlock(
    val owner: GroupMembersDataSource,
    val membersQuery: PagingQuery<MembersQuery>,
    completion: Continuation<Any?>?
) :
    SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {
    private var label = 0

    /**
     * The first call delegates to fetchMembersPage with this block as its continuation; a later
     * resume completes the block with the resumed page.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // At step 1 a failed resume rethrows the exception from fetchMembersPage, and a successful
        // one becomes the block's value.
        if (label == 1) return result.getOrThrow()
        // At step 0 the incoming result is only checked, so an exception passed to the start is
        // thrown before any fetch.
        result.getOrThrow()
        label = 1
        // Whatever fetchMembersPage returns, including a suspension signal, is passed back
        // unchanged.
        return owner.fetchMembersPage(membersQuery, this)
    }

    /**
     * A new instance per call keeps each run's label separate.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        ActiveMembersBlock(owner, membersQuery, completion).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ActiveMembersBlock(owner, membersQuery, completion as Continuation<Any?>) as Continuation<Unit>
}
