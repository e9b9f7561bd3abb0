/*
 * Static helpers that read the platform name, an enable flag and a stored first-open marker.
 */
package im.getsocial.sdk.internal.util;

import im.getsocial.sdk.internal.core.storage.LocalStorage;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.core.ConfigKey;
import im.getsocial.sdk.internal.core.ConfigReader;

public final class AppChecks {

    public static boolean isUnityPlatform(AppConfig appConfig) {
        // The match ignores case, so "unity" and "Unity" also count, and a null platform gives
        // false.
        return "UNITY".equalsIgnoreCase(appConfig.getPlatform());
    }

    /**
     * Callbacks into a Unity app are guarded, so that an exception in one does not reach the SDK's thread.
     */
    public static boolean shouldGuardCallbacks(AppConfig appConfig) {
        return isUnityPlatform(appConfig);
    }

    public static boolean isFirstAppOpen(LocalStorage keyValueStore) {
        // Has a side effect: the first call stores the current time under the key, so it returns
        // true once and false on every later call against the same storage.
        boolean isFirstAppOpen = !keyValueStore.contains("first_app_open");
        if (isFirstAppOpen) {
            keyValueStore.putLong("first_app_open", System.currentTimeMillis());
        }
        return isFirstAppOpen;
    }

    public static boolean isEnabled(ConfigReader config) {
        // A missing key falls back to true, so the feature stays on unless the config turns it
        // off.
        return config.getBoolean(ConfigKey.Flags.ENABLED, true);
    }
}
