/*
 * Callback for clicks, given both the notification and its NotificationContext.
 */
package im.getsocial.sdk.notifications;

/**
 * Notified when the user clicks a GetSocial notification.
 */
public interface OnNotificationClickedListener {
    void onNotificationClicked(Notification notification, NotificationContext context);
}
