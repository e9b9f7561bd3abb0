/*
 * Every value lives in one private preferences file named "getsocial"; writes use apply, which
 * updates memory at once and writes to disk in the background.
 */
package im.getsocial.sdk.internal.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import im.getsocial.sdk.internal.c.bootstrap.Inject;

/**
 * Key-value storage of the SDK kept in the app's shared preferences.
 */
public class LocalStorage {
    public final SharedPreferences preferences;

    @Inject
    public LocalStorage(Context context) {
        this.preferences = context.getSharedPreferences("getsocial", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        // A missing key reads as 0, the same as a stored 0; contains tells the two apart.
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * Removing an absent key changes nothing.
     */
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
