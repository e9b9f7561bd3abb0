/*
 * Delivers a received notification to the listener registered in the repository, running the
 * callback through the task's executor. When no listener is set, it logs a warning and the
 * notification is dropped.
 */
package im.getsocial.sdk.notifications.usecases;

import im.getsocial.sdk.notifications.OnNotificationReceivedListener;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.notifications.internal.model.ReceivedNotification;
import im.getsocial.sdk.notifications.internal.repository.NotificationRepository;

public class InvokeReceivedListenerUseCase extends BaseTask {

    @Inject public NotificationRepository repository;

    public final void invoke(final ReceivedNotification receivedNotification) {
        // The listener is read at call time, so one registered after an earlier notification still
        // receives later ones.
        final OnNotificationReceivedListener listener = repository.getReceivedListener();
        if (listener == null) {
            log.warn("[InvokeOnReceivedNotificationListenerUseCase.onReceive]: OnNotificationReceivedListener is not set");
            return;
        }
        log.debug("[InvokeOnReceivedNotificationListenerUseCase.onReceive]: Pass %s to %s", receivedNotification.getId(), listener);
        runOnExecutor(() -> listener.onNotificationReceived(receivedNotification.getNotification()));
    }
}
