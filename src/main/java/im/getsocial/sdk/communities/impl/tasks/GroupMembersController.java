/*
 * Hands an UpdateGroupMembersQuery to the storage update as a task and passes the returned list of
 * GroupMember to the callback; the lambda holds the query by reference and makes no copy of it
 * here.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.GroupMember;
import im.getsocial.sdk.communities.UpdateGroupMembersQuery;
import java.util.List;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Adds, approves or changes group members; reports the resulting members.
 */
public final class GroupMembersController extends BaseTask {

    public final void execute(final UpdateGroupMembersQuery query, Callback<List<GroupMember>> callback, FailureCallback failureCallback) {
        execute(() -> getStorage().updateMembers(query), callback, failureCallback);
    }
}
