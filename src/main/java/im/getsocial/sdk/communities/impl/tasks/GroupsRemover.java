/*
 * Passes a RemoveGroupsQuery to the storage group removal inside a task; success is signalled
 * through a CompletionCallback with no value, and errors through failureCallback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.RemoveGroupsQuery;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Removes groups owned by the current user.
 */
public final class GroupsRemover extends BaseTask {

    public final void execute(final RemoveGroupsQuery query, CompletionCallback callback, FailureCallback failureCallback) {
        execute(() -> getStorage().removeGroups(query), callback, failureCallback);
    }
}
