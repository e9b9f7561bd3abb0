/*
 * Forwards app startup and the Unity start event to GetSocial's static handlers.
 */
package im.getsocial.sdk;

import android.app.Application;

public final class SdkBootstrap {
    public static void init(final Application application) {

        GetSocial.initWithApplication(application);
    }

    public static void onStartUnityEvent() {

        GetSocial.handleOnStartUnityEvent();
    }
}
