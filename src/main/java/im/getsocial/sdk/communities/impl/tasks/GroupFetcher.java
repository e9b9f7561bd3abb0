/*
 * Runs the storage lookup of a single group as a task, handing the Group to the callback or any
 * failure to failureCallback; the id is passed through unchecked.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.Group;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Loads one group by id.
 */
public final class GroupFetcher extends BaseTask {

    public final void execute(final String groupId, Callback<Group> callback, FailureCallback failureCallback) {
        execute(() -> getStorage().getGroup(groupId), callback, failureCallback);
    }
}
