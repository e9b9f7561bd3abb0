/*
 * Keeps one clicked push notification in local storage under a single key and gives it back once.
 * storePending writes the payload's JSON. getPending reads that JSON, removes the key, then parses
 * it back into a payload.
 */
package im.getsocial.sdk.notifications.internal;

import im.getsocial.sdk.internal.core.storage.LocalStorage;
import im.getsocial.sdk.notifications.internal.payload.NotificationParser;
import im.getsocial.sdk.notifications.internal.payload.NotificationPayload;

/**
 * The clicked push notification stored until the app comes to the foreground.
 */
public final class PushNotifications {
    /**
     * One key holds one notification, so a second storePending before getPending overwrites the
     * first.
     */
    public static final String PENDING_KEY = "pending_push_notification";

    public static void storePending(LocalStorage storage, NotificationPayload payload) {
        storage.putString(PENDING_KEY, payload.getJson());
    }

    /**
     * Returns the stored notification and forgets it, or null when there is none.
     */
    public static NotificationPayload getPending(LocalStorage storage) {
        String json = storage.getString(PENDING_KEY);
        if (json == null) {
            return null;
        }
        // The key is removed before parsing, so stored JSON that does not yield a
        // NotificationPayload is dropped instead of being read again on the next call.
        storage.remove(PENDING_KEY);
        NotificationParser parsed = NotificationParser.parse(json);
        // A parse result that is not a NotificationPayload, a SystemPayload included, gives null
        // just as a missing key does.
        return parsed instanceof NotificationPayload ? (NotificationPayload) parsed : null;
    }
}
