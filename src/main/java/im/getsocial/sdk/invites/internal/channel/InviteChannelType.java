/*
 * Mutable holder for a channel id, used as a map key in ReferralMapper.
 */
package im.getsocial.sdk.invites.internal.channel;

/**
 * An invite channel, by its id.
 */
public final class InviteChannelType {
    public String channelId;
}
