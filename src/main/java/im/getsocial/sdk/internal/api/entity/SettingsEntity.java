/*
 * Timeouts are kept as unparsed strings, and feature flags as a string-to-string map.
 */
package im.getsocial.sdk.internal.api.entity;

import java.util.Map;

/**
 * A session's settings: timeouts and feature flags.
 */
public final class SettingsEntity {
    public String sessionTimeout;
    public String refreshInterval;
    public Map<String, String> featureFlags;
}
