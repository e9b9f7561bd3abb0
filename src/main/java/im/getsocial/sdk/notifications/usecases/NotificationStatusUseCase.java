/*
 * Changes the status of a list of notifications. Consumed and ignored ids are removed from the
 * local status store, and a registered status listener is told of the change on the executor.
 * Storage is then asked to set the status, with the outcome going to the callbacks.
 */
package im.getsocial.sdk.notifications.usecases;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.notifications.internal.StatusListener;
import im.getsocial.sdk.notifications.internal.repository.NotificationRepository;
import im.getsocial.sdk.notifications.internal.store.NotificationStatusStore;

import java.util.Arrays;
import java.util.List;

public final class NotificationStatusUseCase extends BaseTask {

    @Inject
    public NotificationRepository repository;
    @Inject public NotificationStatusStore store;

    public NotificationStatusUseCase() {
        // The repository and store are filled by EventBus injection in the constructor.
        EventBus.inject(this);
    }

    public final void updateStatus(final List<String> ids, final String status, final CompletionCallback callback, final FailureCallback failureCallback) {

        // Consumed and ignored notifications are removed from the store
        if (Arrays.asList(new String[]{"consumed", "ignored"}).contains(status)) {
            // This runs before the storage call and is not undone if that call fails. Other
            // statuses, such as "read", leave the store untouched.
            store.removeAll(ids);
        }

        final StatusListener listener = repository.getStatusListener();
        // With no listener registered, nobody is notified, but the status update still proceeds.
        if (listener != null) {
            runOnExecutor(() -> listener.onStatusChanged(ids, status));
        }

        execute(
                () -> markStatus(ids, status),
                callback,
                failureCallback
        );
    }

    private VoidResult markStatus(final List ids, final String status) {
        return getStorage().setNotificationsStatus(ids, status);
    }
}
