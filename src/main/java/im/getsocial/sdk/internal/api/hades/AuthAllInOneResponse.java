/*
 * Pairs the opened session with the app-open referral data and the invite channel strings;
 * UserSessionEntity defines no toString, so that part prints through Object.toString.
 */
package im.getsocial.sdk.internal.api.hades;

import im.getsocial.sdk.internal.api.entity.UserSessionEntity;

import java.util.List;

/**
 * The session, the referral data of the app open and the invite channels.
 */
public final class AuthAllInOneResponse {
    public UserSessionEntity authResponse;
    public AppOpenResponse referralData;
    public List<String> inviteChannels;

    @Override
    public String toString() {
        return "AuthAllInOneResponse{authResponse=" + authResponse + ", referralData=" + referralData + ", inviteChannels=" + inviteChannels + "}";
    }
}
