/*
 * Holds the app id and the code string; toString prints both, with null shown as null.
 */
package im.getsocial.sdk.internal.api.hades;

/**
 * Claims a promo code.
 */
public final class ClaimPromoCodeRequest {
    public String appId;
    public String code;

    @Override
    public String toString() {
        return "ClaimPromoCodeRequest{appId=" + appId + ", code=" + code + "}";
    }
}
