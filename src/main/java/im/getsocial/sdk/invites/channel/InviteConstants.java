/*
 * Declares no members, so as shown it holds no constants.
 */
package im.getsocial.sdk.invites.channel;

public final class InviteConstants {
}
