/*
 * Mutable holder for a link url, filled by ReferralMapper.toInviteUrl.
 */
package im.getsocial.sdk.invites.internal.link;

/**
 * An invite link.
 */
public final class InviteUrl {
    public String url;
}
