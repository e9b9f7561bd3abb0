/*
 * Task that asks the task's storage whether pushes are enabled and delivers the Boolean to the
 * callback, or the error to the failure callback.
 */
package im.getsocial.sdk.notifications.usecases;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Tells whether push notifications are enabled for the current user.
 */
public final class PushStatusFetcher extends BaseTask {
    public final void fetch(Callback<Boolean> callback, FailureCallback failureCallback) {
        execute(() -> getStorage().isPushNotificationsEnabled(), callback, failureCallback);
    }
}
