/*
 * Mutable builder for the content of a new promo code, passed to CreatePromoCodeAction and turned
 * into a request by PromoCodeMapper.toEntity. Callers start from createRandomCode or
 * createWithCode, then chain addProperty, addProperties, withMaxClaimCount and withTimeLimit, each
 * of which returns the same instance. Dates pass through DateConverter.copyOf when they are set
 * and again when they are read.
 */
package im.getsocial.sdk.promocodes;

import im.getsocial.sdk.internal.helpers.DateConverter;
import im.getsocial.sdk.json.serializer.Key;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class PromoCodeContent {
    @Key("code")
    public String code;

    @Key("data")
    public Map<String, String> properties;

    @Key("maxClaimCount")
    public int maxClaimCount;

    @Key("startDate")
    public Date startDate;

    @Key("endDate")
    public Date endDate;

    /**
     * Leaves properties null, so addProperty and addProperties need an instance built with the
     * String constructor, which creates the map.
     */
    public PromoCodeContent() {}

    public PromoCodeContent(String code) {
        this.code = code;
        properties = new HashMap<>();
    }

    public static PromoCodeContent createRandomCode() {
        // The code stays null; maxClaimCount stays 0 and both dates stay null until set.
        return new PromoCodeContent(null);
    }

    public static PromoCodeContent createWithCode(String code) {
        return new PromoCodeContent(code);
    }

    public final PromoCodeContent addProperties(Map<String, String> properties) {
        this.properties.putAll(properties);
        return this;
    }

    public final PromoCodeContent addProperty(String key, String value) {
        properties.put(key, value);
        return this;
    }

    public final String getCode() {
        return this.code;
    }

    public final Date getEndDate() {
        return DateConverter.copyOf(this.endDate);
    }

    public final int getMaxClaimCount() {
        return this.maxClaimCount;
    }

    public final Map<String, String> getProperties() {
        return this.properties;
    }

    public final Date getStartDate() {
        return DateConverter.copyOf(this.startDate);
    }

    public final PromoCodeContent withMaxClaimCount(int maxClaimCount) {
        this.maxClaimCount = maxClaimCount;
        return this;
    }

    /**
     * Either bound may be null; CreatePromoCodeAction compares start and end only when both are
     * present.
     */
    public final PromoCodeContent withTimeLimit(Date from, Date to) {
        this.startDate = DateConverter.copyOf(from);
        this.endDate = DateConverter.copyOf(to);
        return this;
    }
}
