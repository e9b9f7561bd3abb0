/*
 * Wraps a string map of channel settings; get returns null both when the map is null and when the
 * key is missing. The map is stored as given.
 */
package im.getsocial.sdk.invites.internal.model;

import java.util.Map;

/**
 * Extra channel properties (package name, url scheme …) used when sending through that channel.
 */
public final class ChannelProperties {
    public final Map<String, String> properties;

    public ChannelProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public String get(String key) {
        return properties == null ? null : properties.get(key);
    }
}
