/*
 * Wraps a received NotificationPayload and exposes its id, notification and state under other
 * names. Processed means the payload's opened flag and already sent means its flagged flag, so
 * markProcessed changes the shared payload object itself.
 */
package im.getsocial.sdk.notifications.internal.model;

import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.internal.payload.NotificationPayload;

/**
 * A push notification the device received, with its processing state.
 */
public final class ReceivedNotification {
    public final NotificationPayload payload;

    public ReceivedNotification(NotificationPayload payload) {
        this.payload = payload;
    }

    public String getId() {
        return payload.getGsNotificationId();
    }

    public Notification getNotification() {
        return payload.getNotification();
    }

    public boolean isForUser(String userId) {
        return payload.isForUser(userId);
    }

    public boolean isProcessed() {
        return payload.isOpened();
    }

    /**
     * The change is made on the wrapped payload, so every holder of the same payload object sees
     * it as opened.
     */
    public void markProcessed() {
        payload.markOpened();
    }

    public boolean isAlreadySent() {
        return payload.isFlagged();
    }

    public boolean isExpired() {
        return false;
    }

    public NotificationPayload getPayload() {
        return payload;
    }
}
