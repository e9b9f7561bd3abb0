/*
 * Holds mutable referral state in one object: the received referral data and info, a completion
 * callback, a config instance, and a map of referral channels keyed by id. Fields are public as
 * well as behind getters and setters, so either path reads and writes the same values.
 */
package im.getsocial.sdk.invites.impl.state;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.internal.c.bootstrap.ReferralListener;
import im.getsocial.sdk.invites.ReferralData;
import im.getsocial.sdk.invites.impl.model.ReferralConfig;
import im.getsocial.sdk.invites.impl.model.ReferralInfo;
import im.getsocial.sdk.invites.impl.ReferralChannel;

import java.util.HashMap;
import java.util.Map;

public class ReferralState implements ReferralListener {
    public ReferralData referralData;
    public ReferralInfo referralInfo;
    public final Map<String, ReferralChannel> channels = new HashMap<>();
    public CompletionCallback completionCallback;
    public final ReferralConfig referralConfig = new ReferralConfig();

    public final ReferralConfig getReferralConfig() {
        return referralConfig;
    }

    public final ReferralData getReferralData() {
        return referralData;
    }

    public final ReferralInfo getReferralInfo() {
        return referralInfo;
    }

    public final void setReferralInfo(final ReferralInfo referralInfo) {
        this.referralInfo = referralInfo;
    }

    /**
     * Looks up the exact id first; an unknown id, e.g. "sms" when only "generic" is registered,
     * yields the generic channel, and null if that is also absent.
     */
    public final ReferralChannel getChannel(final String channelId) {
        if (channels.containsKey(channelId)) {
            return channels.get(channelId);
        }

        // return generic channel if not found
        return channels.get("generic");
    }

    /**
     * Replaces any channel already stored under the same id.
     */
    public final void putChannel(final String id, final ReferralChannel channel) {
        channels.put(id, channel);
    }

    public void setReferralData(final ReferralData referralData) {
        this.referralData = referralData;
    }

    public final CompletionCallback getCompletionCallback() {
        return completionCallback;
    }

    public final void setCompletionCallback(CompletionCallback completionCallback) {
        this.completionCallback = completionCallback;
    }
}
