/*
 * Shared in-memory state of the notification module: the app's four listeners, the clicks saved
 * while no click listener exists, one pending received notification and the ids marked locally.
 * NotificationListenerRegistrar sets the listeners and drains the saved clicks, and
 * DeviceRegistrar reads the token listener. The collection and pending methods synchronize on the
 * repository so that adds and takes from different threads do not interleave; the listener getters
 * and setters do not lock.
 */
package im.getsocial.sdk.notifications.internal.repository;

import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.OnNotificationClickedListener;
import im.getsocial.sdk.notifications.OnNotificationReceivedListener;
import im.getsocial.sdk.notifications.OnTokenReceivedListener;
import im.getsocial.sdk.notifications.internal.StatusListener;
import im.getsocial.sdk.notifications.internal.model.ReceivedNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification listeners of the app and the notifications waiting for them.
 */
public class NotificationRepository {
    public OnNotificationClickedListener clickListener;
    /**
     * Filled by saveForLater and emptied by takeSaved.
     */
    public final List<Notification> savedForLater = new ArrayList<>();
    public ReceivedNotification pending;

    public OnNotificationReceivedListener receivedListener;
    public OnTokenReceivedListener tokenListener;
    public StatusListener statusListener;
    /**
     * A list, so marking the same id twice keeps both entries.
     */
    public final List<String> locallyMarked = new ArrayList<>();

    public OnNotificationReceivedListener getReceivedListener() {
        return receivedListener;
    }

    public void setReceivedListener(OnNotificationReceivedListener receivedListener) {
        this.receivedListener = receivedListener;
    }

    public OnTokenReceivedListener getTokenListener() {
        return tokenListener;
    }

    public void setTokenListener(OnTokenReceivedListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public synchronized void markLocally(String id) {
        locallyMarked.add(id);
    }

    public OnNotificationClickedListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnNotificationClickedListener clickListener) {
        this.clickListener = clickListener;
    }

    public synchronized void saveForLater(Notification notification) {
        savedForLater.add(notification);
    }

    /**
     * Copies and then clears under one lock, so each saved click is returned by one call, and a
     * save racing with the take lands in either this batch or the next. Returns an empty list when
     * nothing was saved.
     */
    public synchronized List<Notification> takeSaved() {
        List<Notification> saved = new ArrayList<>(savedForLater);
        savedForLater.clear();
        return saved;
    }

    /**
     * One slot: a later notification replaces an earlier one that was not yet taken.
     */
    public synchronized void storePending(ReceivedNotification notification) {
        pending = notification;
    }

    /**
     * Returns null when nothing is pending, and clears the slot so that a second call also gives
     * null.
     */
    public synchronized ReceivedNotification takePending() {
        ReceivedNotification result = pending;
        pending = null;
        return result;
    }
}
