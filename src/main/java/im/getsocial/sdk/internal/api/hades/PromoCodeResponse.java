/*
 * Wraps one PromoCodeEntity, null when unset; toString delegates to that entity's own string form.
 */
package im.getsocial.sdk.internal.api.hades;

import im.getsocial.sdk.internal.model.entity.PromoCodeEntity;

/**
 * A promo code.
 */
public final class PromoCodeResponse {
    public PromoCodeEntity promoCode;

    @Override
    public String toString() {
        return "PromoCodeResponse{promoCode=" + promoCode + "}";
    }
}
