// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served by any registry): an
// in-memory key/value store that answers from the defaults the app sets; there is no server fetch.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setDefaults(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            values.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
    }

    public synchronized String getString(String key) {
        String value = values.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public synchronized boolean getBoolean(String key) {
        String value = values.get(key);
        // Only "true", in any letter case, gives true here, while Remote Config also reads values
        // such as 1, yes or on as true.
        return value != null ? Boolean.parseBoolean(value.trim()) : DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public synchronized long getLong(String key) {
        String value = values.get(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_LONG;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }
}
