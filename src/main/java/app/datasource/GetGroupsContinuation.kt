/*
 * Holds the state that owner.loadAllGroupMembers keeps across suspensions: the last result, three
 * saved values and a step label. On resume it stores the result, sets the label's sign bit and
 * re-enters loadAllGroupMembers with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datasource

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(className = "app.datasource.GroupMembersDataSource", sourceFile = "GroupMembersDataSource.kt", lineNumbers = [75, 86], methodName = "getGroups")
public final class GetGroupsContinuation(val owner: GroupMembersDataSource, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var savedOwner: Any? = null
    var savedResult: Any? = null
    var savedState: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result;
        this.label = Integer.MIN_VALUE or this.label;
        // The value returned here, a suspension signal or a final result, goes straight back to
        // the resumer.
        return owner.loadAllGroupMembers( this);
    }
}
