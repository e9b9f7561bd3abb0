/*
 * Mutable holder for one session's state: token and expiration, user and user id, network profile,
 * push info, session settings, app data and a first-session flag. Every field is public and has a
 * plain setter with no checks, so token, userId and user stay consistent only if callers set them
 * together.
 */
package im.getsocial.sdk.user;

import im.getsocial.sdk.communities.PrivateUser;
import im.getsocial.sdk.internal.core.NetworkProfile;
import im.getsocial.sdk.internal.core.Settings;
import im.getsocial.sdk.notifications.internal.payload.PushInfo;

import java.util.Map;

public class UserSession {
    /**
     * Defaults to false and has no getter, so readers use the field; it changes through setActive
     * or a direct write.
     */
    public boolean active = false;
    public String token;
    public String userId;
    public PrivateUser user;
    /**
     * Zero until set; stored as given, with its unit decided by whoever calls setExpiration.
     */
    public long expiration;
    public NetworkProfile settings;
    public PushInfo pushInfo;
    public Settings sessionInfo;
    public boolean firstSession;
    /**
     * Null until setAppData runs; the map is stored by reference, so later changes to it show
     * here.
     */
    public Map<String, String> appData;

    public final long getExpiration() {

        return expiration;
    }

    public final PrivateUser getUser() {

        return user;
    }

    public final NetworkProfile getSettings() {

        return settings;
    }

    public final String getUserId() {

        return userId;
    }

    public final String getToken() {

        return token;
    }

    public final PushInfo getPushInfo() {

        return pushInfo;
    }

    public final Settings getSessionInfo() {

        return sessionInfo;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUser(PrivateUser user) {
        this.user = user;
    }

    public final void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public final void setPushInfo(PushInfo pushInfo) {
        this.pushInfo = pushInfo;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setSessionInfo(Settings sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public final void setSettings(NetworkProfile settings) {
        this.settings = settings;
    }

    public final void setFirstSession(boolean firstSession) {
        this.firstSession = firstSession;
    }

    public final void setAppData(Map<String, String> appData) {
        this.appData = appData;
    }
}
