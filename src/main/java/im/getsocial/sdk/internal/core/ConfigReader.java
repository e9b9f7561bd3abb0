/*
 * String reads by ConfigKey, and boolean reads that fall back to the given default.
 */
package im.getsocial.sdk.internal.core;

/**
 * Reads the SDK configuration (getsocial.json).
 */
public interface ConfigReader {
    String getString(ConfigKey key);

    boolean getBoolean(ConfigKey key, boolean defValue);
}
