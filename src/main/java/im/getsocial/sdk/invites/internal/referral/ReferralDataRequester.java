/*
 * Task that turns a referrer parameter map into a LaunchLink, asks storage to process the app open
 * with it, and passes the result on. Only the URL entry of the parameters is read.
 */
package im.getsocial.sdk.invites.internal.referral;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.core.LaunchLink;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.invites.channel.InviteChannel2;
import im.getsocial.sdk.invites.channel.ReferrerKeys;
import im.getsocial.sdk.invites.impl.state.ReferralState;
import im.getsocial.sdk.internal.c.bootstrap.Inject;

import java.util.Map;

/**
 * Resolves referral data for an app open through a channel (deep link, install referrer …): the server matches
 * the link that the app was opened with (UserStorage.processAppOpen), and the answer is stored in the
 * ReferralState.
 */
public class ReferralDataRequester extends BaseTask {
    public final ReferralState state;

    @Inject
    public ReferralDataRequester(ReferralState state) {
        this.state = state;
    }

    public void requestReferralData(InviteChannel2 channel, Map<String, Object> parameters,
                                    CompletionCallback onSuccess, FailureCallback onFailure) {
        final LaunchLink launchLink = new LaunchLink();
        final Object url = parameters.get(ReferrerKeys.URL);
        // Any object is accepted and turned into a string; a missing URL entry sends a LaunchLink
        // whose url is null.
        launchLink.url = url == null ? null : url.toString();
        execute(() -> getStorage().processAppOpen(launchLink, false, null, null), data -> {
            // The data is stored before onSuccess runs, so the caller's callback already finds it
            // in the state.
            state.setReferralData(data);
            onSuccess.onSuccess();
        }, onFailure);
    }
}
