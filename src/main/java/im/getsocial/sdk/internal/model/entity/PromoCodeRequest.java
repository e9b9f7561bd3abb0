/*
 * Pairs the app id with the promo code to create.
 */
package im.getsocial.sdk.internal.model.entity;

/**
 * Wire request that creates a promo code.
 */
public final class PromoCodeRequest {
    public String appId;
    public PromoCodeEntity promoCode;
}
