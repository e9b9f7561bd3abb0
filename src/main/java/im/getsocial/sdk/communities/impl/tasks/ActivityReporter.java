/*
 * Wraps getStorage().reportEntity with the activity id, reason and message in a lambda for
 * BaseTask's execute, which signals completion to callback or passes an error to failureCallback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.ReportingReason;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Reports an activity with a reason and a message.
 */
public final class ActivityReporter extends BaseTask {

    public final void execute(final String activityId, final ReportingReason reason, final String message, CompletionCallback callback, FailureCallback failureCallback) {
        execute(() -> getStorage().reportEntity(activityId, reason, message), callback, failureCallback);
    }
}
