/*
 * Defines named configuration keys that form a tree through their parent links, with top-level
 * keys holding a null parent and the nested holder classes declaring child keys under runtime,
 * pushNotifications and AndroidKeys.android. getHierarchy walks those links to give a key's
 * ancestor path, so a caller can find a nested setting by following the names from the root down.
 * Keys do not override equals, so two keys compare equal only when they are the same instance.
 */
package im.getsocial.sdk.internal.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfigKey {
    public static final ConfigKey appId = new ConfigKey("appId", null);
    public static final ConfigKey autoInit = new ConfigKey("autoInit", null);
    public static final ConfigKey debug = new ConfigKey("debug", null);
    public static final ConfigKey disableFacebookReferralCheck = new ConfigKey("disableFacebookReferralCheck", null);
    public static final ConfigKey runtime = new ConfigKey("runtime", null);
    public static final ConfigKey pushNotifications = new ConfigKey("pushNotifications", null);
    public static final ConfigKey uiConfig = new ConfigKey("uiConfig", null);
    public final String name;
    /**
     * Null marks a top-level key, whose hierarchy is empty.
     */
    public final ConfigKey parent;

    public ConfigKey(String name, ConfigKey parent) {
        this.name = name;
        this.parent = parent;
    }

    public static ConfigKey runtime() {
        return runtime;
    }

    public static ConfigKey pushNotifications() {
        return pushNotifications;
    }

    /**
     * Recursively collects the ancestors, ordered from the root down to the direct parent, and
     * leaves the key itself out; for AndroidNotificationKeys.titleColor it returns
     * [pushNotifications, android]. Top-level keys get an immutable empty list, while the others
     * get a new ArrayList built on each call.
     */
    public final List<ConfigKey> getHierarchy() {
        if (parent == null) {
            return Collections.emptyList();
        }
        List<ConfigKey> result = new ArrayList<>(parent.getHierarchy());
        result.add(parent);

        return result;
    }

    public final String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "MetaDataKey{name=" + name + "}";
    }

    /**
     * Top-level switches of the config.
     */
    public static final class Flags {
        public static final ConfigKey ENABLED = new ConfigKey("enabled", null);
    }

    public static final class SdkInfoKeys {
        /**
         * These accessors run while a nested class is being initialized; reading the outer static
         * field first initializes ConfigKey, so the parent is never null here.
         */
        public static final ConfigKey name = new ConfigKey("name", runtime());
        public static final ConfigKey version = new ConfigKey("version", runtime());
        public static final ConfigKey wrapper = new ConfigKey("wrapper", runtime());
    }

    public static final class AndroidKeys {
        public static final ConfigKey android = new ConfigKey("android", pushNotifications());
        public static final ConfigKey autoRegister = new ConfigKey("autoRegister", pushNotifications());
        public static final ConfigKey foreground = new ConfigKey("foreground", pushNotifications());
        public static final ConfigKey customListener = new ConfigKey("customListener", pushNotifications());

        public static ConfigKey android() {
            return android;
        }

        public static final class AndroidNotificationKeys {
            public static final ConfigKey titleColor = new ConfigKey("titleColor", android());
            public static final ConfigKey messageColor = new ConfigKey("messageColor", android());
            public static final ConfigKey channelName = new ConfigKey("channelName", android());
            public static final ConfigKey channelDescription = new ConfigKey("channelDescription", android());
            public static final ConfigKey icon = new ConfigKey("icon", android());
            public static final ConfigKey backgroundImage = new ConfigKey("backgroundImage", android());
            public static final ConfigKey largeIcon = new ConfigKey("largeIcon", android());
            public static final ConfigKey color = new ConfigKey("color", android());
        }
    }
}
