/*
 * Bundles an ApiRequestEntity and an AppOpenRequest into one call; ApiRequestEntity defines no
 * toString, so that part prints as a default Object reference.
 */
package im.getsocial.sdk.internal.api.hades;

import im.getsocial.sdk.internal.api.entity.ApiRequestEntity;

/**
 * Authenticates the SDK and reports the app open in one call.
 */
public final class AuthAllInOneRequest {
    public ApiRequestEntity authRequest;
    public AppOpenRequest appOpenRequest;

    @Override
    public String toString() {
        return "AuthAllInOneRequest{authRequest=" + authRequest + ", appOpenRequest=" + appOpenRequest + "}";
    }
}
