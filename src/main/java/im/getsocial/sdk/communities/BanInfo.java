/*
 * Immutable record of a ban, holding a reason and an expiration value keyed for JSON; getExpiry
 * returns the expiration as stored, with no unit conversion.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

public class BanInfo {
    @Key("reason")
    public final String reason;
    @Key("expiration")
    public final long expiration;

    public BanInfo(long expiration, String reason) {
        this.expiration = expiration;
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public long getExpiry() {
        return expiration;
    }
}
