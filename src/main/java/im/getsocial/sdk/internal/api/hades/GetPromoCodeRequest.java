/*
 * Has the same fields as the claiming request, app id and code, but only asks for the code.
 */
package im.getsocial.sdk.internal.api.hades;

/**
 * Asks for a promo code.
 */
public final class GetPromoCodeRequest {
    public String appId;
    public String code;

    @Override
    public String toString() {
        return "GetPromoCodeRequest{appId=" + appId + ", code=" + code + "}";
    }
}
