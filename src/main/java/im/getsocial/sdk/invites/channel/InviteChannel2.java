/*
 * Lists the channels an invite or referral can come through.
 */
package im.getsocial.sdk.invites.channel;

public enum InviteChannel2 {
    DEEP_LINK,

    GOOGLE_PLAY,

    FACEBOOK,

    TEST
}
