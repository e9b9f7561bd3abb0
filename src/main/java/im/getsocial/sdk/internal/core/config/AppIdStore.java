/*
 * A mutable holder with plain fields and no locking, shared by reference among its users; the app
 * id, settings, user id, network profile and time offset stay null or zero until they are set.
 */
package im.getsocial.sdk.internal.core.config;

import im.getsocial.sdk.internal.core.NetworkProfile;
import im.getsocial.sdk.internal.core.Settings;

/**
 * Holds the app id in use and the remote settings received for it.
 */
public class AppIdStore {
    public String appId;
    public Settings settings;
    public String userId;
    public NetworkProfile networkProfile;

    /**
     * Zero until set; as server time minus device time it is negative when the device clock runs
     * ahead of the server.
     */
    public long storedOffset;

    /**
     * Server time minus device time, stored when the session started.
     */
    public long getStoredOffset() {
        return storedOffset;
    }

    public void setStoredOffset(long storedOffset) {
        this.storedOffset = storedOffset;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNetworkProfile(NetworkProfile networkProfile) {
        this.networkProfile = networkProfile;
    }
}
