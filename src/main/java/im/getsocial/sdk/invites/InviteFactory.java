/*
 * Static entry points that forward to LocalizableText's static methods and to the ReferralData and
 * InviteChannel constructors in this package. No method adds checks or defaults; each passes its
 * arguments through as given.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.invites.internal.model.InviteTemplate;
import im.getsocial.sdk.invites.internal.model.ChannelProperties;

import java.util.Map;

public final class InviteFactory {
    /**
     * Invite texts are shown in this language from now on.
     */
    public static void setLanguage(String language) {
        LocalizableText.setLanguage(language);
    }

    /**
     * Delegates to LocalizableText.checkText, so any error it raises reaches the caller unchanged.
     */
    public static void checkText(String text) {
        LocalizableText.checkText(text);
    }

    /**
     * The arguments are passed positionally in the same order, so swapping two of the boolean
     * flags at a call site compiles silently and gives wrong referral data.
     */
    public static ReferralData createReferralData(String userId, String referredByUserId, String inviteIdentifier, boolean isNewUser, boolean isReinstall, boolean isInvited, boolean alreadyReceivedInvite, Map<String, String> referredByUserIdentities, Map<String, String> linkParams) {
        return new ReferralData(userId, referredByUserId, inviteIdentifier, isNewUser, isReinstall, isInvited, alreadyReceivedInvite, referredByUserIdentities, linkParams);
    }

    /**
     * Passes all seven values straight to the InviteChannel constructor. The order value and the
     * availability flag are not checked here.
     */
    public static InviteChannel createInviteChannel(String id, LocalizableText label, String iconUrl, boolean available, int order, InviteTemplate inviteTemplate, ChannelProperties channelProperties) {
        return new InviteChannel(id, label, iconUrl, available, order, inviteTemplate, channelProperties);
    }

}
