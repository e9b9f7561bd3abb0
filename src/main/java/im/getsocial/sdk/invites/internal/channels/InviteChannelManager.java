package im.getsocial.sdk.invites.internal.channels;

/**
 * Bound by CoreModules; nothing in the SDK copy looks it up.
 */
public class InviteChannelManager {
}
