/*
 * Base class for channel plugins that the app supplies; as a ReferralChannel its availability is
 * just the device check, and ReferralRequest casts to it to show the interface.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.invites.impl.ReferralChannel;

/**
 * A way of sending invites that the app registers for a channel id (Invites.registerPlugin): it says whether the
 * channel can be used on this device and shows the channel's interface for an invite.
 */
public abstract class InviteChannelPlugin implements ReferralChannel {

    public abstract boolean isAvailableForDevice(InviteChannel channel);

    public abstract void presentChannelInterface(InviteChannel channel, Invite invite, InviteCallback callback);

    @Override
    public boolean isAvailable(InviteChannel channel) {
        return isAvailableForDevice(channel);
    }
}
