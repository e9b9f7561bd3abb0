package im.getsocial.sdk.internal.util;

import im.getsocial.sdk.internal.core.storage.KeyValueStore;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.core.ConfigKey;
import im.getsocial.sdk.internal.core.ConfigReader;

public final class AppChecks {

    /**
     * Case-insensitive; a null platform returns false.
     */
    public static boolean isUnityPlatform(AppConfig appConfig) {
        return "UNITY".equalsIgnoreCase(appConfig.getPlatform());
    }

    /**
     * Records the timestamp on the first call, so only that call returns true for this store.
     */
    public static boolean isFirstAppOpen(KeyValueStore keyValueStore) {
        boolean isFirstAppOpen = !keyValueStore.contains("first_app_open");
        if (isFirstAppOpen) {
            keyValueStore.putLong("first_app_open", System.currentTimeMillis());
        }
        return isFirstAppOpen;
    }

    /**
     * Defaults to enabled when the flag is absent.
     */
    public static boolean isEnabled(ConfigReader config) {
        return config.getBoolean(ConfigKey.Flags.ENABLED, true);
    }
}
