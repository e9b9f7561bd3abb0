/*
 * Sent to open a session, with referralData holding the details of the app open.
 */
package im.getsocial.sdk.internal.session.model;

import im.getsocial.sdk.user.ApiRequest;

/**
 * Opens a session: the authentication and the app open.
 */
public final class SessionRequest {
    public ApiRequest apiRequest;
    public AppOpenData referralData;
}
