package im.getsocial.sdk;

import im.getsocial.sdk.promocodes.PromoCode;
import im.getsocial.sdk.promocodes.PromoCodeContent;
import im.getsocial.sdk.promocodes.actions.ClaimPromoCodeAction;
import im.getsocial.sdk.promocodes.actions.CreatePromoCodeAction;
import im.getsocial.sdk.promocodes.actions.GetPromoCodeAction;

/**
 * Use this class to create, fetch and claim promo codes.
 */
public final class PromoCodes {

    /**
     * Creates a new Promo Code.
     *
     * @param promoCodeContent generic promo code content
     * @param onSuccess {@link Callback} callback that will be called in case of successful promo code creation
     * @param onFailure {@link FailureCallback} callback that will be called in case of an error while creating the promo code
     */
    public static void create(final PromoCodeContent promoCodeContent, final Callback<PromoCode> onSuccess, final FailureCallback onFailure) {

        // PromoCodes holds no state. Each call builds its own action object and reports the
        // created PromoCode through onSuccess.
        new CreatePromoCodeAction().execute(promoCodeContent, onSuccess, onFailure);
    }

    /**
     * Gets a promo code.
     *
     * @param promoCode code of the promo code
     * @param onSuccess {@link Callback} callback that will be called in case of successful promo code fetch
     * @param onFailure {@link FailureCallback} callback that will be called in case of an error while fetching the promo code
     */
    public static void get(final String promoCode, final Callback<PromoCode> onSuccess, final FailureCallback onFailure) {

        // The code string is passed through unchanged.
        new GetPromoCodeAction().execute(promoCode, onSuccess, onFailure);
    }

    /**
     * Claims a promo code for the current user.
     *
     * @param promoCode code of the promo code
     * @param onSuccess {@link Callback} callback that will be called in case of successful promo code claim
     * @param onFailure {@link FailureCallback} callback that will be called in case of an error while claiming the promo code
     */
    public static void claim(final String promoCode, final Callback<PromoCode> onSuccess, final FailureCallback onFailure) {

        // get and claim take the same code string and callback type. claim acts for the current
        // user, while get fetches only.
        new ClaimPromoCodeAction().execute(promoCode, onSuccess, onFailure);
    }
}
