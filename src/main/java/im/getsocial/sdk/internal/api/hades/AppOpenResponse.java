/*
 * Mutable holder of the server's answer to an app open. The flags are boxed Booleans, so each can
 * be true, false or null when absent, and unboxing a null one throws NullPointerException. The two
 * maps carry the referrer's identities and the link parameters, and either may be null.
 */
package im.getsocial.sdk.internal.api.hades;

import java.util.Map;

/**
 * The referral data that the server matched to an app open.
 */
public final class AppOpenResponse {
    public String userId;
    public String referredByUserId;
    public String inviteIdentifier;
    public Boolean newUser;
    public Boolean reinstall;
    public Boolean invited;
    public Boolean alreadyReceivedInvite;
    public Map<String, String> referredByUserIdentities;
    public Map<String, String> linkParams;

    @Override
    public String toString() {
        return "AppOpenResponse{userId=" + userId + ", referredByUserId=" + referredByUserId + ", inviteIdentifier=" + inviteIdentifier + ", newUser=" + newUser + ", reinstall=" + reinstall + ", invited=" + invited + ", alreadyReceivedInvite=" + alreadyReceivedInvite + ", referredByUserIdentities=" + referredByUserIdentities + ", linkParams=" + linkParams + "}";
    }
}
