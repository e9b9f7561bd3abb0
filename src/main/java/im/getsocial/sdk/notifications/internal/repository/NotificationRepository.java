package im.getsocial.sdk.notifications.internal.repository;

import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.OnNotificationClickedListener;
import im.getsocial.sdk.notifications.internal.model.ReceivedNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification listeners of the app and the notifications waiting for them.
 */
public class NotificationRepository {
    public OnNotificationClickedListener clickListener;
    public final List<Notification> savedForLater = new ArrayList<>();
    public ReceivedNotification pending;

    public OnNotificationClickedListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnNotificationClickedListener clickListener) {
        this.clickListener = clickListener;
    }

    public synchronized void saveForLater(Notification notification) {
        savedForLater.add(notification);
    }

    public synchronized List<Notification> takeSaved() {
        List<Notification> saved = new ArrayList<>(savedForLater);
        savedForLater.clear();
        return saved;
    }

    public synchronized void storePending(ReceivedNotification notification) {
        pending = notification;
    }

    public synchronized ReceivedNotification takePending() {
        ReceivedNotification result = pending;
        pending = null;
        return result;
    }
}
