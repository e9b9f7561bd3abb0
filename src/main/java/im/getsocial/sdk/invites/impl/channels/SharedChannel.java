package im.getsocial.sdk.invites.impl.channels;

import im.getsocial.sdk.invites.impl.ReferralChannel;

/**
 * A channel that hands the invite to another app to share; the user is attributed once back in the app.
 */
public interface SharedChannel extends ReferralChannel {
}
