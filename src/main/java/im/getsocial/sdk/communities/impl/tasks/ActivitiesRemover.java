/*
 * Task wrapper: the lambda deletes the query's activities through getStorage() when BaseTask's
 * execute runs it; BaseTask then reports completion to callback or an error to failureCallback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.RemoveActivitiesQuery;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Removes activities the current user may remove.
 */
public final class ActivitiesRemover extends BaseTask {

    public final void execute(final RemoveActivitiesQuery query, CompletionCallback callback, FailureCallback failureCallback) {
        execute(() -> getStorage().deleteActivities(query), callback, failureCallback);
    }
}
