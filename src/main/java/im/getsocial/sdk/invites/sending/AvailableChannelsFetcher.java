/*
 * Runs as a BaseTask: each call builds a new AvailableChannelsProvider, takes its channel list and
 * wraps it in an already successful PendingResult for the callbacks.
 */
package im.getsocial.sdk.invites.sending;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.invites.InviteChannel;

import java.util.List;

/**
 * Gives the invite channels that can be used on this device.
 */
public final class AvailableChannelsFetcher extends BaseTask {

    public void execute(Callback<List<InviteChannel>> onSuccess, FailureCallback onFailure) {
        execute(() -> PendingResult.success(new AvailableChannelsProvider().getAvailableChannels()), onSuccess, onFailure);
    }
}
