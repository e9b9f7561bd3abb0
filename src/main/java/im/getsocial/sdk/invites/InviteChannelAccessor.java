package im.getsocial.sdk.invites;

import im.getsocial.sdk.invites.internal.model.LikeActionHandler;
import im.getsocial.sdk.invites.internal.model.LikesViewComponents;

/**
 * Static wrappers over InviteChannel's likes accessors. A null channel throws
 * NullPointerException.
 */
public final class InviteChannelAccessor {

    public static LikesViewComponents getLikesViewComponents(InviteChannel channel) {
        return channel.likesViewComponents();
    }

    public static LikeActionHandler getLikeActionHandler(InviteChannel channel) {
        return channel.likeActionHandler();
    }
}
