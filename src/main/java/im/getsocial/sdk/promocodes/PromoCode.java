/*
 * Holds a promo code as returned by the backend: PromoCodeMapper.toPromoCode fills every field
 * from a PromoCodeEntity, and the @Key names tie each field to its JSON property. All fields are
 * final and set once in the constructor, and the getters return them as stored. Start and end
 * dates are kept as plain long values, and only toString renders them as dates.
 */
package im.getsocial.sdk.promocodes;

import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.internal.helpers.CalendarUtils;
import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

public final class PromoCode {

    @Key("code")
    public final String code;

    @Key("data")
    public final Map<String, String> properties;

    @Key("maxClaimCount")
    public final int maxClaimCount;

    @Key("startDate")
    public final long startDate;

    @Key("creator")
    public final User creator;

    @Key("endDate")
    public final long endDate;

    @Key("claimCount")
    public final int claimCount;

    @Key("isEnabled")
    public final boolean enabled;

    /**
     * Stored as received and kept separate from enabled; nothing here derives it from the dates or
     * from claimCount versus maxClaimCount.
     */
    @Key("isClaimable")
    public final boolean claimable;

    public PromoCode(String code, Map<String, String> properties, int maxClaimCount, long startDate,
                     User creator, long endDate, int claimCount, boolean enabled, boolean claimable) {
        this.code = code;
        this.properties = properties;
        this.maxClaimCount = maxClaimCount;
        this.startDate = startDate;
        this.creator = creator;
        this.endDate = endDate;
        this.claimCount = claimCount;
        this.enabled = enabled;
        this.claimable = claimable;
    }

    public final String getCode() {
        return code;
    }

    public final User getCreator() {
        return creator;
    }

    public final long getEndDate() {
        return endDate;
    }

    public final int getMaxClaimCount() {
        return maxClaimCount;
    }

    public final int getClaimCount() {
        return claimCount;
    }

    public final Map<String, String> getProperties() {
        return properties;
    }

    public final long getStartDate() {
        return startDate;
    }

    public final boolean isClaimable() {
        return claimable;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final String toString() {
        // Field labels carry a leading underscore, and both dates go through
        // CalendarUtils.formatDate rather than being printed as raw numbers.
        return "PromoCode{" +
                "_code='" + code + '\'' +
                ", _data=" + properties +
                ", _maxClaimCount=" + maxClaimCount +
                ", _startDate=" + CalendarUtils.formatDate(startDate) +
                ", _creator=" + creator +
                ", _endDate=" + CalendarUtils.formatDate(endDate) +
                ", _claimCount=" + claimCount +
                ", _isEnabled=" + enabled +
                ", _isClaimable=" + claimable +
                '}';
    }
}
