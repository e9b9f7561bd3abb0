/*
 * A two-argument suspend block that loads every group member through owner.loadAllGroupMembers and
 * completes with its result. invoke starts a new instance with a Unit result, and create builds
 * one for coroutine builders, so each run has its own label. The label moves from 0 to 1 before
 * the load, so a resume never starts a second load.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.datasource

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(className = "app.datasource.GroupMembersDataSource\$getGroupMembers\$2", sourceFile = "GroupMembersDataSource.kt", lineNumbers = [58], methodName = "invokeSuspend")
public final class GroupMembersBlock(val owner: GroupMembersDataSource, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {
    private var label = 0

    /**
     * The first call hands this block to loadAllGroupMembers as its continuation; a later resume
     * completes the block with the resumed members.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // On resume, getOrThrow turns a failed load into an exception thrown from this block.
        if (label == 1) return result.getOrThrow()
        // An exception handed to the starting step is thrown here, before loadAllGroupMembers is
        // called.
        result.getOrThrow()
        label = 1
        // A suspension signal returned by the load is passed up unchanged.
        return owner.loadAllGroupMembers(this)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        GroupMembersBlock(owner, completion).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        GroupMembersBlock(owner, completion as Continuation<Any?>) as Continuation<Unit>
}
