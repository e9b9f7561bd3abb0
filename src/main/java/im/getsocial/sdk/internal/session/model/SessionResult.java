/*
 * Returned when a session opens: the user session, the referral data and info, and the invite
 * channels.
 */
package im.getsocial.sdk.internal.session.model;

import im.getsocial.sdk.invites.ReferralData;
import im.getsocial.sdk.invites.impl.model.ReferralInfo;
import im.getsocial.sdk.user.UserSession;

import java.util.List;

/**
 * An opened session with the referral data of the app open.
 */
public final class SessionResult {
    public UserSession userSession;
    public ReferralData referralData;
    public ReferralInfo referralInfo;
    public List<String> inviteChannels;
}
