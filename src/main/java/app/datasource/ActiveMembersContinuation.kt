/*
 * Holds the state that owner.loadMembers keeps across a suspension: the last result, saved items
 * and a step label. On resume it stores the result and re-enters loadMembers with a null first
 * argument and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datasource

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(className = "app.datasource.GroupMembersDataSource", sourceFile = "GroupMembersDataSource.kt", lineNumbers = [165], methodName = "getActiveMembersForGroup")
public final class ActiveMembersContinuation(val owner: GroupMembersDataSource, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var savedItems: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result;
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the step number in the low bits.
        this.label = Integer.MIN_VALUE or this.label;
        return owner.loadMembers(null,  this);
    }
}
