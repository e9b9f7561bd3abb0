/*
 * Creates a promo code from a PromoCodeContent. BaseTask.execute runs three checks through
 * Checks.validateAll: the content must be non-null, the end must fall after the start when both
 * are set, and the end must fall after the current time when set. It then calls createPromoCode,
 * which passes the content to storage.
 */
package im.getsocial.sdk.promocodes.actions;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.promocodes.PromoCode;
import im.getsocial.sdk.promocodes.PromoCodeContent;

import app.validation.Checks;

import java.util.Date;

public final class CreatePromoCodeAction extends BaseTask {
    public final void execute(PromoCodeContent promoCodeContent, Callback<PromoCode> successCallback, FailureCallback failureCallback) {
        execute(() -> Checks.validateAll(
                Checks.notNullSupplier(promoCodeContent, "PromoCodeContent"),
                () -> {
                    Date start = promoCodeContent.getStartDate();
                    Date end = promoCodeContent.getEndDate();

                    if (start != null && end != null) {
                        // Equal times fail as well, because after is strict: start 10:00 and end
                        // 10:00 gives false, so the error is returned.
                        return end.after(start)
                                ? VoidResult.success()
                                : validationError("Start time can not be after end time");
                    }

                    return VoidResult.success();
                },
                () -> {
                    Date endDate = promoCodeContent.getEndDate();

                    if (endDate == null) {
                        return VoidResult.success();
                    }

                    // The current time is read at validation time, so an end date a few seconds
                    // ahead can pass here and still be in the past by the time the request
                    // arrives.
                    return endDate.after(new Date()) ? VoidResult.success() : validationError("End time can not be before current date");
                }

        ), () -> createPromoCode(promoCodeContent), successCallback, failureCallback);
    }

    /**
     * Every validation failure in this action uses error code 204 with its own message.
     */
    public static VoidResult validationError(String message) {
        return VoidResult.failure(new GetSocialError(204, message));
    }

    private PendingResult createPromoCode(PromoCodeContent promoCodeContent) {
        return getStorage().createPromoCode(promoCodeContent);
    }
}
