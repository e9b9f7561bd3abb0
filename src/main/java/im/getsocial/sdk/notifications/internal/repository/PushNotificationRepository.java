/*
 * Injected wrapper that reads the pending clicked push from its LocalStorage through
 * PushNotifications.getPending. The read also removes the push, so a second call gives null.
 */
package im.getsocial.sdk.notifications.internal.repository;

import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.storage.LocalStorage;
import im.getsocial.sdk.notifications.internal.PushNotifications;
import im.getsocial.sdk.notifications.internal.payload.NotificationPayload;

/**
 * Gives the push notification clicked before the SDK was initialized.
 */
public class PushNotificationRepository {
    public final LocalStorage storage;

    @Inject
    public PushNotificationRepository(LocalStorage storage) {
        this.storage = storage;
    }

    /**
     * Null when no click was stored, or when the stored JSON is not a NotificationPayload.
     */
    public NotificationPayload getPending() {
        return PushNotifications.getPending(storage);
    }
}
