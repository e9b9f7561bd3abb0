/*
 * Injects the NotificationRepository in its constructor and stores the app's listeners in it, one
 * overload per listener type. Registering a click listener also replays, on the calling thread,
 * the clicks the repository saved while no click listener was set.
 */
package im.getsocial.sdk.notifications.usecases;

import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationContext;
import im.getsocial.sdk.notifications.OnNotificationClickedListener;
import im.getsocial.sdk.notifications.OnNotificationReceivedListener;
import im.getsocial.sdk.notifications.OnTokenReceivedListener;
import im.getsocial.sdk.notifications.internal.repository.NotificationRepository;

/**
 * Keeps the app's notification listeners; a click listener also gets the clicks saved while none was set.
 */
public final class NotificationListenerRegistrar {
    @Inject
    public NotificationRepository repository;

    public NotificationListenerRegistrar() {
        EventBus.inject(this);
    }

    public void register(OnTokenReceivedListener listener) {
        repository.setTokenListener(listener);
    }

    /**
     * Passing null clears the listener but leaves the saved clicks in place for the next listener.
     * With three saved clicks, the new listener is called three times in saving order, each time
     * with a NotificationContext built from null, and the saved list ends up empty.
     */
    public void register(OnNotificationClickedListener listener) {
        repository.setClickListener(listener);
        if (listener != null) {
            for (Notification notification : repository.takeSaved()) {
                listener.onNotificationClicked(notification, new NotificationContext(null));
            }
        }
    }

    public void register(OnNotificationReceivedListener listener) {
        repository.setReceivedListener(listener);
    }
}
