/*
 * Counts the notifications that match a query through storage. It hands execute a check that the
 * query is non-null together with the fetch, and the count or the failure goes to the caller's
 * callbacks.
 */
package im.getsocial.sdk.notifications.usecases;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.notifications.NotificationsQuery;

import app.validation.Checks;

public final class NotificationCountUseCase extends BaseTask {

    public final void count(final NotificationsQuery query, final Callback<Integer> callback, final FailureCallback failureCallback) {

        execute(
                () -> Checks.validateAll(Checks.notNullSupplier(query, "NotificationsQuery")),
                () -> fetchCount(query),
                callback,
                failureCallback
        );
    }

    private PendingResult fetchCount(final NotificationsQuery query) {
        return getStorage().countNotifications(query);
    }
}
