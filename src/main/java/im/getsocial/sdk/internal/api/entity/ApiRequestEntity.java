/*
 * Plain mutable holder of the authentication fields; unset fields stay null, and two Identity2
 * slots carry the identity and a merge identity.
 */
package im.getsocial.sdk.internal.api.entity;

import im.getsocial.sdk.internal.entity.Identity2;

/**
 * Authenticates the SDK: the app, the device, the user's credentials or an identity.
 */
public final class ApiRequestEntity {
    public String appId;
    public String userId;
    public String deviceId;
    public String sessionId;
    public Identity2 identity;
    public Identity2 mergeIdentity;
}
