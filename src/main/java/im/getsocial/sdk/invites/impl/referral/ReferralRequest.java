/*
 * Hands an invite to the channel plugin registered in ReferralState under the channel's id, and
 * turns the plugin's InviteCallback into the caller's three callbacks. A channel with no
 * registration, or one that is not an InviteChannelPlugin, fails with error code 205 before any
 * interface is shown. Plugin errors fail with the same code.
 */
package im.getsocial.sdk.invites.impl.referral;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.invites.Invite;
import im.getsocial.sdk.invites.InviteCallback;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.invites.InviteChannelPlugin;
import im.getsocial.sdk.invites.impl.ReferralChannel;
import im.getsocial.sdk.invites.impl.state.ReferralState;

/**
 * Shows an invite in the interface of the plugin registered for its channel: onSent runs when it was sent,
 * onCancel when the user cancelled it.
 */
public final class ReferralRequest {
    @Inject
    public ReferralState referralState;

    public ReferralRequest() {
        // referralState is assigned nowhere else, so request depends on this injection having run.
        EventBus.inject(this);
    }

    public void request(InviteChannel channel, Invite invite, final Runnable onSent, final CompletionCallback onCancel,
                        final FailureCallback onFailure) {
        ReferralChannel referralChannel = referralState.getChannel(channel.getChannelId());
        // instanceof is also false for null, so a missing registration ends here too.
        if (!(referralChannel instanceof InviteChannelPlugin)) {
            onFailure.onFailure(new GetSocialError(205, "No plugin is registered for channel " + channel.getChannelId()));
            return;
        }
        ((InviteChannelPlugin) referralChannel).presentChannelInterface(channel, invite, new InviteCallback() {
            @Override
            public void onComplete() {
                onSent.run();
            }

            @Override
            public void onCancel() {
                onCancel.onSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                // The throwable's message becomes the error text; a null message turns into the
                // text "null".
                onFailure.onFailure(new GetSocialError(205, String.valueOf(throwable.getMessage())));
            }
        });
    }
}
