/*
 * Runs the storage removal of the listed user ids as a task; the callback receives the Integer the
 * storage call returns, and any failure goes to failureCallback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Removes users from the current user's friends; reports the new number of friends.
 */
public final class FriendsRemover extends BaseTask {

    public final void execute(final UserIdList userIds, Callback<Integer> callback, FailureCallback failureCallback) {
        execute(() -> getStorage().removeFriends(userIds), callback, failureCallback);
    }
}
