/*
 * Sends an invite through a named channel. It first checks initialization and that the channel's
 * handler reports it available. InviteBuilder then builds the Invite, and on the executor the
 * Invite is passed to ReferralRequest. When the request runs its success step, the success
 * callback either fires at once or is parked in ReferralState, depending on whether the user must
 * be attributed. That choice comes from the optional channel ID list injected under
 * channels_handling_lifecycle, together with a SharedChannel check.
 */
package im.getsocial.sdk.invites.sending;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.bootstrap.Named;
import im.getsocial.sdk.internal.c.bootstrap.Optional;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.invites.Invite;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.invites.InviteContent;
import im.getsocial.sdk.invites.impl.ReferralChannel;
import im.getsocial.sdk.invites.impl.channels.SharedChannel;
import im.getsocial.sdk.invites.impl.referral.ReferralRequest;
import im.getsocial.sdk.invites.impl.state.ReferralState;

import java.util.List;

public final class InviteSender extends BaseTask {
    @Inject
    public ReferralState referralState;

    @Inject
    @Optional
    @Named("channels_handling_lifecycle")
    public List<String> channelsHandlingLifecycle;

    public void send(String channelID, InviteContent inviteContent, CompletionCallback successCallback,
                     CompletionCallback completionCallback, FailureCallback failureCallback) {
        if (!isInitialized()) {
            failureCallback.onFailure(new GetSocialError(ErrorCode.SDK_NOT_INITIALIZED, "Can not send invite before sdk is initialized"));
            return;
        }

        // Both lookups use the caller's ID as given, while the attribution check below uses the
        // config channel's own ID.
        InviteChannel inviteChannel = referralState.getReferralConfig().getChannel(channelID);

        ReferralChannel referralChannel = referralState.getChannel(channelID);
        if (!referralChannel.isAvailable(inviteChannel)) {
            failureCallback.onFailure(new GetSocialError(205, "Invite Channel `" + inviteChannel.getChannelId() + "' is not available on device."));
            return;
        }

        // With the list ["email"], an email send gives false and a whatsapp send gives true; when
        // no list was injected (null), only a SharedChannel handler makes it true.
        final String channelId = inviteChannel.getChannelId();
        // channels missing from the lifecycle-handling list, and shared channels, attribute the user after sending
        final boolean mustAttributeUser = (channelsHandlingLifecycle != null && !channelsHandlingLifecycle.contains(channelId)) || referralChannel instanceof SharedChannel;

        new InviteBuilder().build(inviteContent, channelID, new Callback<Invite>() {
            @Override
            public void onSuccess(final Invite invite) {
                // runOnExecutor moves the referral request onto the task executor rather than
                // running it on the thread that delivered the build result.
                runOnExecutor(new Runnable() {
                    @Override
                    public void run() {
                        sendWithReferral(invite, inviteChannel, mustAttributeUser, successCallback, completionCallback, failureCallback);
                    }
                });
            }
        }, failureCallback);
    }

    /**
     * When attribution is required, the success callback is stored in ReferralState instead of
     * called, so it fires only if that state invokes it later.
     */
    private void attributeIfNeeded(boolean mustAttributeUser, CompletionCallback success) {
        if (mustAttributeUser) {
            referralState.setCompletionCallback(success);
        } else {
            success.onSuccess();
        }
    }

    private void sendWithReferral(Invite invite, InviteChannel channel, final boolean mustAttributeUser,
                                  final CompletionCallback successCallback, CompletionCallback completionCallback, FailureCallback failureCallback) {
        // The Runnable is the request's success step; completionCallback and failureCallback pass
        // to ReferralRequest unchanged.
        new ReferralRequest().request(channel, invite, new Runnable() {
            @Override
            public void run() {
                attributeIfNeeded(mustAttributeUser, successCallback);
            }
        }, completionCallback, failureCallback);
    }
}
