/*
 * Fetches one promo code by its string. BaseTask.execute rejects a null code, then calls fetch,
 * which returns storage's getPromoCodeV2 result to the given callbacks.
 */
package im.getsocial.sdk.promocodes.actions;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.promocodes.PromoCode;

import app.validation.Checks;

public final class GetPromoCodeAction extends BaseTask {
    public final void execute(String code, Callback<PromoCode> successCallback, FailureCallback failureCallback) {
        execute(() -> Checks.validateAll(Checks.notNullSupplier(code, "PromoCode")),
                () -> fetch(code), successCallback, failureCallback);
    }

    private PendingResult fetch(String code) {
        return getStorage().getPromoCodeV2(code);
    }
}
