/*
 * Runs the storage member removal as a task; unlike the counting tasks it reports only completion,
 * so callback is a CompletionCallback that carries no result value.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.RemoveGroupMembersQuery;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Removes members from a group.
 */
public final class GroupMembersRemover extends BaseTask {

    public final void execute(final RemoveGroupMembersQuery query, CompletionCallback callback, FailureCallback failureCallback) {
        execute(() -> getStorage().removeMembers(query), callback, failureCallback);
    }
}
