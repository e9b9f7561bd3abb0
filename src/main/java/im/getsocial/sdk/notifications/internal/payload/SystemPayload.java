/*
 * NotificationParser subclass that differs only by reporting itself as a system payload;
 * PushNotifications.getPending gives null for it.
 */
package im.getsocial.sdk.notifications.internal.payload;

/**
 * A push payload meant for the SDK itself, not for display.
 */
public final class SystemPayload extends NotificationParser {
    @Override
    public boolean isSystemPayload() {
        return true;
    }
}
