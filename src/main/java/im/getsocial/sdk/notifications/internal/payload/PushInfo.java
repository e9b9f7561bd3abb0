/*
 * Immutable pair of the push-enabled flag and the push id, held by PushInfoHolder.
 */
package im.getsocial.sdk.notifications.internal.payload;

/**
 * Whether the user gets push notifications, and the push id.
 */
public class PushInfo {
    public final boolean enabled;
    public final String pushId;

    public PushInfo(boolean enabled, String pushId) {
        this.enabled = enabled;
        this.pushId = pushId;
    }

    public final String getPushId() {
        return this.pushId;
    }
}
