/*
 * Runs the storage unfollow call for a FollowQuery as a task; the Integer from storage goes to the
 * callback, and the class has no fields, so no state carries over between calls.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.FollowQuery;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Unfollows the entities of the query; reports how many entities the user still follows.
 */
public final class UnfollowController extends BaseTask {

    public final void execute(final FollowQuery query, Callback<Integer> callback, FailureCallback failureCallback) {
        execute(() -> getStorage().unfollowEntities(query), callback, failureCallback);
    }
}
