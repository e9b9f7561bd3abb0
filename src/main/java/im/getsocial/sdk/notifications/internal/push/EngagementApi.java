package im.getsocial.sdk.notifications.internal.push;

import im.getsocial.sdk.notifications.internal.payload.TaggedLogger;

/**
 * The push settings of the current session: whether the user gets pushes, and the push id.
 */
public class EngagementApi {
    public TaggedLogger pushInfo;

    public final void setPushInfo(TaggedLogger pushInfo) {
        this.pushInfo = pushInfo;
    }
}
