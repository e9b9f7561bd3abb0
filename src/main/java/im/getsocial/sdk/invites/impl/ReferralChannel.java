/*
 * Lets the SDK ask a registered channel whether it can send invites for an InviteChannel.
 */
package im.getsocial.sdk.invites.impl;

/**
 * A way of sending invites that is registered on this device under a channel id.
 */
public interface ReferralChannel {
    boolean isAvailable(im.getsocial.sdk.invites.InviteChannel channel);
}
