/*
 * Lets an object that implements only the small nested interface serve as an InviteChannelPlugin.
 * Each overridden method forwards its arguments unchanged to the delegate and returns the
 * delegate's result.
 */
package im.getsocial.sdk.internal.unity;

import im.getsocial.sdk.invites.Invite;
import im.getsocial.sdk.invites.InviteCallback;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.invites.InviteChannelPlugin;

public class InviteChannelPluginAdapter extends InviteChannelPlugin {

    /**
     * Mirrors the two plugin methods that the adapter overrides, so an implementer does not have
     * to extend InviteChannelPlugin.
     */
    public static interface InviteChannelPluginInterface {
        boolean isAvailableForDevice(InviteChannel channel);
        void presentChannelInterface(InviteChannel channel, Invite inviteContentPromise, InviteCallback callback);
    }

    public final InviteChannelPluginInterface delegate;

    /**
     * The delegate is not checked, so a null delegate only fails with NullPointerException on the
     * first forwarded call.
     */
    public InviteChannelPluginAdapter(InviteChannelPluginInterface delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isAvailableForDevice(InviteChannel channel) {
        return delegate.isAvailableForDevice(channel);
    }

    @Override
    public void presentChannelInterface(InviteChannel channel, Invite inviteContentPromise, InviteCallback callback) {
        delegate.presentChannelInterface(channel, inviteContentPromise, callback);
    }
}
