/*
 * Wraps the app's Context so the SDK can receive it by injection and reach system services through
 * it.
 */
package im.getsocial.sdk.internal.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

import im.getsocial.sdk.internal.c.bootstrap.Inject;

/**
 * The app's context as the SDK uses it, with the system services that it asks for.
 */
public final class SdkContext extends ContextWrapper {

    @Inject
    public SdkContext(Context context) {
        super(context);
    }

    public NotificationManager getNotificationManager() {
        // A null from getSystemService stays null after the cast.
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
