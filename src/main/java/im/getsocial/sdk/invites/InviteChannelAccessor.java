package im.getsocial.sdk.invites;

import im.getsocial.sdk.invites.internal.model.InviteTemplate;
import im.getsocial.sdk.invites.internal.model.ChannelProperties;

/**
 * Static wrappers over InviteChannel's template and properties accessors. A null channel throws
 * NullPointerException.
 */
public final class InviteChannelAccessor {

    public static ChannelProperties getChannelProperties(InviteChannel channel) {
        return channel.channelProperties();
    }

    public static InviteTemplate getInviteTemplate(InviteChannel channel) {
        return channel.inviteTemplate();
    }
}
