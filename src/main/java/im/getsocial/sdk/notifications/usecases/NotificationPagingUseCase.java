/*
 * Fetches one page of notifications from storage after validating that the paging query is
 * non-null and asks for a positive limit. The page or the validation or fetch failure goes to the
 * callbacks.
 */
package im.getsocial.sdk.notifications.usecases;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.internal.util.Validation;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationsQuery;

import app.validation.Checks;

public final class NotificationPagingUseCase extends BaseTask {

    public final void getPage(final PagingQuery<NotificationsQuery> query, final Callback<PagingResult<Notification>> callback, final FailureCallback failureCallback) {

        execute(
                () -> Checks.validateAll(
                        Checks.notNullSupplier(query, "Query"),
                        () -> Validation.ResultFactory.create(query.getLimit() > 0, "Limit should be greater than zero")
                ),
                () -> fetchPage(query),
                callback,
                failureCallback
        );
    }

    private PendingResult fetchPage(final PagingQuery query) {
        return getStorage().getNotificationsPage(query);
    }
}
