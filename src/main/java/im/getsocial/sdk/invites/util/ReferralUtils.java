/*
 * Keeps one static pending AppOpenData behind synchronized methods: create returns it, making it
 * on first use, and clear drops it.
 */
package im.getsocial.sdk.invites.util;

import im.getsocial.sdk.internal.session.model.AppOpenData;

/**
 * The app open that the next session reports, kept until a session has reported it.
 */
public final class ReferralUtils {
    private static AppOpenData pending;

    private ReferralUtils() {
    }

    public static synchronized AppOpenData create(boolean firstLaunch) {
        if (pending == null) {
            pending = new AppOpenData();
            // Set only when the object is made, e.g. create(true) then create(false) still gives
            // firstLaunch true until clear runs.
            pending.firstLaunch = firstLaunch;
        }
        return pending;
    }

    public static synchronized void clear() {
        pending = null;
    }
}
