/*
 * Defers getStorage().getActivityById into a lambda that BaseTask's execute runs; the loaded
 * activity goes to callback and any error to failureCallback. Nothing is fetched until BaseTask
 * invokes the lambda.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Loads one activity by id.
 */
public final class ActivityFetcher extends BaseTask {

    public final void execute(final String activityId, Callback<GetSocialActivity> callback, FailureCallback failureCallback) {
        execute(() -> getStorage().getActivityById(activityId), callback, failureCallback);
    }
}
