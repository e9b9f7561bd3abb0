/*
 * Wraps the storage count of friends for a FriendsQuery in a task; the query is passed unchanged
 * into the deferred storage call, and the Integer count goes to the callback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.FriendsQuery;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Counts the friends of a user.
 */
public final class FriendsCounter extends BaseTask {

    public final void execute(final FriendsQuery query, Callback<Integer> callback, FailureCallback failureCallback) {
        execute(() -> getStorage().countFriends(query), callback, failureCallback);
    }
}
