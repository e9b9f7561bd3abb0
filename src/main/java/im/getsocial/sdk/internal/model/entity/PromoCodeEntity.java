/*
 * Carries a promo code as sent or received; every field is a nullable wrapper, so an absent value
 * stays null rather than becoming zero or false.
 */
package im.getsocial.sdk.internal.model.entity;

import im.getsocial.sdk.internal.entity.InternalUser;

import java.util.Map;

/**
 * Wire promo code; dates are seconds since the epoch.
 */
public final class PromoCodeEntity {
    public String code;
    public Map<String, String> properties;
    public Integer maxClaimCount;
    public Long startDate;
    public Long endDate;
    public InternalUser creator;
    public Integer claimCount;
    public Boolean enabled;
    public Boolean claimable;
}
