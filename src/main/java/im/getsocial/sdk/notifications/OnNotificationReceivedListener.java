/*
 * Callback that receives each arriving notification as a Notification.
 */
package im.getsocial.sdk.notifications;

/**
 * Notified when a GetSocial notification arrives while the app is running.
 */
public interface OnNotificationReceivedListener {
    void onNotificationReceived(Notification notification);
}
