/*
 * Immutable value object for the referral of the current app open, which ReferralMapper builds
 * from the server's app-open response. It carries the user's id, the referrer's id and identities,
 * the invite identifier, the link parameters, and flags for new user, reinstall, invited and
 * invite already received. Getters return the fields unchanged.
 */
package im.getsocial.sdk.invites;

import java.util.Map;

/**
 * What the SDK knows about how the current user came to install or open the app.
 */
public final class ReferralData {
    public final String userId;
    public final String referredByUserId;
    public final String inviteIdentifier;
    public final boolean isNewUser;
    public final boolean isReinstall;
    public final boolean isInvited;
    public final boolean alreadyReceivedInvite;
    public final Map<String, String> referredByUserIdentities;
    public final Map<String, String> linkParams;

    public ReferralData(String userId, String referredByUserId, String inviteIdentifier, boolean isNewUser, boolean isReinstall,
                        boolean isInvited, boolean alreadyReceivedInvite, Map<String, String> referredByUserIdentities,
                        Map<String, String> linkParams) {
        this.userId = userId;
        this.referredByUserId = referredByUserId;
        this.inviteIdentifier = inviteIdentifier;
        this.isNewUser = isNewUser;
        this.isReinstall = isReinstall;
        this.isInvited = isInvited;
        this.alreadyReceivedInvite = alreadyReceivedInvite;
        // The two maps are kept as passed in, not copied, so the getters hand out the same map
        // objects and changes made through them show here.
        this.referredByUserIdentities = referredByUserIdentities;
        this.linkParams = linkParams;
    }

    public String getUserId() {
        return userId;
    }

    public String getReferredByUserId() {
        return referredByUserId;
    }

    public String getInviteIdentifier() {
        return inviteIdentifier;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public boolean isReinstall() {
        return isReinstall;
    }

    public boolean isInvited() {
        return isInvited;
    }

    public boolean alreadyReceivedInvite() {
        return alreadyReceivedInvite;
    }

    public Map<String, String> getReferredByUserIdentities() {
        return referredByUserIdentities;
    }

    public Map<String, String> getLinkParams() {
        return linkParams;
    }
}
