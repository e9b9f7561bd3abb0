/*
 * Holds the latest PushInfo in a public field that setPushInfo replaces whole; the field is null
 * until the first set.
 */
package im.getsocial.sdk.notifications.internal.push;

import im.getsocial.sdk.notifications.internal.payload.PushInfo;

/**
 * The push settings of the current session: whether the user gets pushes, and the push id.
 */
public class PushInfoHolder {
    public PushInfo pushInfo;

    public final void setPushInfo(PushInfo pushInfo) {
        this.pushInfo = pushInfo;
    }
}
