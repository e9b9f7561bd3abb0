/*
 * Immutable pair of the referring user's id and the channel id, read through its getters; the
 * constructor does not check them, so either may be null.
 */
package im.getsocial.sdk.invites.impl.model;

/**
 * Referrer recorded for this install: the referring user and the channel used.
 */
public final class ReferralInfo {
    public final String referrerUserId;
    public final String channelId;

    public ReferralInfo(String referrerUserId, String channelId) {
        this.referrerUserId = referrerUserId;
        this.channelId = channelId;
    }

    public String getReferrerUserId() {
        return referrerUserId;
    }

    public String getChannelId() {
        return channelId;
    }
}
