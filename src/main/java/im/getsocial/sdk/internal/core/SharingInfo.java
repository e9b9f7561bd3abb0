/*
 * Keeps the given map by reference, without copying, so later changes to that map show through.
 */
package im.getsocial.sdk.internal.core;

import java.util.Map;

/**
 * The apps on the device that invites can be shared through: package name to label.
 */
public final class SharingInfo {
    public final Map<String, String> installedApps;

    public SharingInfo(Map<String, String> installedApps) {
        this.installedApps = installedApps;
    }
}
