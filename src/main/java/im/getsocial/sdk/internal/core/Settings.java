/*
 * Holds an app id, an API key and a private copy of string settings, and gives typed reads that
 * fall back to a default when a key is missing.
 */
package im.getsocial.sdk.internal.core;

import java.util.HashMap;
import java.util.Map;

public final class Settings {
    public final String appId;
    public final String apiKey;

    public final Map<String, String> values;

    public Settings(String appId, String apiKey, Map<String, String> values) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.values = (values == null ? new HashMap<String, String>() : new HashMap<>(values));
    }

    public final String getApiKey() {
        return apiKey;
    }

    public final String getAppId() {
        return appId;
    }

    /**
     * The app's name and icon, as the server's "app_name" and "app_icon_url" settings give them.
     */
    public final String getAppName() {
        return values.get("app_name");
    }

    public final String getAppIconUrl() {
        return values.get("app_icon_url");
    }

    public final int getInt(String setting, int defaultValue) {
        if (values.containsKey(setting)) {
            // A present key is parsed strictly: "12" gives 12, while a non-numeric or null value
            // throws NumberFormatException instead of falling back to the default.
            return Integer.parseInt(values.get(setting));
        }
        return defaultValue;
    }

    public final boolean getBoolean(String debug, boolean defaultValue) {
        if (values.containsKey(debug)) {
            // Any value other than "true", ignoring case, yields false rather than the default, so
            // "yes" gives false.
            return Boolean.parseBoolean(values.get(debug));
        }
        return defaultValue;
    }
}
