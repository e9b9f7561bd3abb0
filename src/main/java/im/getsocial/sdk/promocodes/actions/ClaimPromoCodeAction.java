/*
 * Claims a promo code by string. BaseTask.execute first runs the check that code is non-null, then
 * calls claim, which returns storage's claimPromoCodeV2 result, and the outcome reaches the
 * supplied callbacks.
 */
package im.getsocial.sdk.promocodes.actions;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.promocodes.PromoCode;

import app.validation.Checks;

public final class ClaimPromoCodeAction extends BaseTask {
    public final void execute(String code, Callback<PromoCode> successCallback, FailureCallback failureCallback) {
        execute(() -> Checks.validateAll(Checks.notNullSupplier(code, "Code")),
                () -> claim(code), successCallback, failureCallback);
    }

    private PendingResult claim(String code) {
        return getStorage().claimPromoCodeV2(code);
    }
}
