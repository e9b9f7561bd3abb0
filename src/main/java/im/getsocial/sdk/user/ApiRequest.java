/*
 * A plain data holder: every field is public, unchecked and null until a caller sets it, so
 * readers must allow for missing values.
 */
package im.getsocial.sdk.user;

import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.internal.core.AppConfig;

/**
 * What the SDK authenticates with: the app, the device and the user's credentials or an identity.
 */
public final class ApiRequest {
    public String appId;
    public String userId;
    public String deviceId;
    public String sessionId;
    public Identity identity;
    public Identity mergeIdentity;
    public AppConfig appConfig;
}
