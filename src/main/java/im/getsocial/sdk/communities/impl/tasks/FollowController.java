/*
 * Passes a lambda calling getStorage().followEntities to BaseTask's execute; the Integer result
 * reaches callback and any error goes to failureCallback. The lambda captures the query, which is
 * read only when the lambda runs.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.FollowQuery;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Follows the entities of the query; reports how many entities the user now follows.
 */
public final class FollowController extends BaseTask {

    public final void execute(final FollowQuery query, Callback<Integer> callback, FailureCallback failureCallback) {
        execute(() -> getStorage().followEntities(query), callback, failureCallback);
    }
}
