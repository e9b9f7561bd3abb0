package im.getsocial.sdk.invites.internal.referral;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.invites.ReferralData;
import im.getsocial.sdk.invites.channel.InviteChannel2;
import im.getsocial.sdk.invites.impl.state.ReferralState;
import im.getsocial.sdk.internal.c.bootstrap.Inject;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves referral data for an app open through a channel (deep link, install referrer …) and stores it in
 * the ReferralState. With no referral server, the data is built from the parameters the app was opened with.
 */
public class ReferralDataRequester {
    public final ReferralState state;

    @Inject
    public ReferralDataRequester(ReferralState state) {
        this.state = state;
    }

    public void requestReferralData(InviteChannel2 channel, Map<String, Object> parameters,
                                    CompletionCallback onSuccess, FailureCallback onFailure) {
        final Map<String, String> linkParams = new HashMap<>();
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            linkParams.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        linkParams.put("channel", channel.name());
        state.setReferralData(new ReferralData(null, null, null, false, false, true, false,
                new HashMap<String, String>(), linkParams));
        onSuccess.onSuccess();
    }
}
