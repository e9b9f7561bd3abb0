package im.getsocial.sdk.invites;

import im.getsocial.sdk.invites.internal.model.InviteTemplate;
import im.getsocial.sdk.invites.internal.model.LikesViewComponents;

/**
 * Static wrappers over InviteChannel's likes accessors. A null channel throws
 * NullPointerException.
 */
public final class InviteChannelAccessor {

    public static LikesViewComponents getLikesViewComponents(InviteChannel channel) {
        return channel.likesViewComponents();
    }

    public static InviteTemplate getInviteTemplate(InviteChannel channel) {
        return channel.inviteTemplate();
    }
}
