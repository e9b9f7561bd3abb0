/*
 * Fetches referral link data for a channel as a task and stores it in the injected ReferralState.
 * load reads the install requirement from AppConfig and a device check over LocalStorage on the
 * calling thread, then runTaskWithResult runs fetchLink and reports to the completion or failure
 * callback.
 */
package im.getsocial.sdk.invites.sending;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.util.AppChecks;
import im.getsocial.sdk.internal.core.storage.LocalStorage;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.invites.ReferralData;
import im.getsocial.sdk.invites.util.ReferralUtils;
import im.getsocial.sdk.invites.impl.state.ReferralState;

public final class ReferralLinkLoader extends BaseTask {
    @Inject
    public ReferralState referralState;
    @Inject
    public LocalStorage localStorage;
    @Inject
    public AppConfig appConfig;

    public void load(final String channelID, CompletionCallback completionCallback, FailureCallback
            failureCallback) {
        final boolean requireInstalled = appConfig.isInstallRequired();
        final boolean requireDeviceID = AppChecks.validate(localStorage);
        runTaskWithResult(() -> fetchLink(channelID, requireDeviceID, requireInstalled), completionCallback, failureCallback);
    }

    private VoidResult fetchLink(String channelID, boolean requireDeviceID, boolean requireInstalled) {
        // updateReferral is chained with then onto the link request result, and what that chain
        // returns is the VoidResult reported to the callbacks.
        return ReferralUtils.createLinkRequest(channelID, requireDeviceID, requireInstalled)
                .then((PendingResult.ResultCallback<ReferralData>) referralState::updateReferral);
    }
}
