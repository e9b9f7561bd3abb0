/*
 * Asks getStorage().isFollowing for the given user and query inside a lambda run by BaseTask's
 * execute; the map of answers goes to callback and errors go to failureCallback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.FollowQuery;
import im.getsocial.sdk.communities.UserId;
import java.util.Map;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Tells for each entity of the query whether the user follows it.
 */
public final class FollowingChecker extends BaseTask {

    public final void execute(final UserId userId, final FollowQuery query, Callback<Map<String, Boolean>> callback, FailureCallback failureCallback) {
        execute(() -> getStorage().isFollowing(userId, query), callback, failureCallback);
    }
}
