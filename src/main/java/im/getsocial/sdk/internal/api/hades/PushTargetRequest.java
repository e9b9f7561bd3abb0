/*
 * Holds the device id, the token, a Platform constant and a boxed isDevelopment flag, so the flag
 * can also be null when unset; toString prints all four.
 */
package im.getsocial.sdk.internal.api.hades;

import im.getsocial.sdk.internal.api.entity.Platform;

/**
 * Registers a device's push token for the current user.
 */
public final class PushTargetRequest {
    public String deviceId;
    public String token;
    public Platform platform;
    public Boolean isDevelopment;

    @Override
    public String toString() {
        return "PushTargetRequest{deviceId=" + deviceId + ", token=" + token + ", platform=" + platform + ", isDevelopment=" + isDevelopment + "}";
    }
}
