/*
 * Task that passes the enabled flag to the task's storage and reports the outcome, through
 * BaseTask.execute, to the given completion callback or failure callback.
 */
package im.getsocial.sdk.notifications.usecases;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Turns push notifications on or off for the current user.
 */
public final class NotificationPushToggler extends BaseTask {
    public final void setEnabled(boolean enabled, CompletionCallback callback, FailureCallback failureCallback) {
        execute(() -> getStorage().setPushNotificationsEnabled(enabled), callback, failureCallback);
    }
}
