/*
 * Callback interface that gets, in one call, the ids of several notifications together with the
 * single status they now share.
 */
package im.getsocial.sdk.notifications.internal;

import java.util.List;

/**
 * Notified when the status of notifications is changed on this device.
 */
public interface StatusListener {
    void onStatusChanged(List<String> notificationIds, String status);
}
