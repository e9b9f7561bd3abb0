/*
 * Builds PreCheck objects that defer null and emptiness checks until they are invoked. validateAll
 * folds any number of them into one VoidResult and logs a warning with the error message when the
 * combined result is not a success.
 */
package app.validation;

import im.getsocial.sdk.internal.ResultSupplier;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.check.PreCheck;
import im.getsocial.sdk.internal.util.Validation;

public final class Checks {
    /**
     * Captures obj when built but tests it only when the PreCheck is called. The bare name goes to
     * ResultFactory.create, while checkNotEmpty appends " can not be null or empty" to it.
     */
    public static PreCheck notNullSupplier(final Object obj, final String name) {
        return new PreCheck() {
            public VoidResult call() {
                return checkNotNull(obj, name);
            }
        };
    }

    /**
     * The supplier is called anew each time the check runs, and its result is cast to String
     * before the emptiness test.
     */
    public static PreCheck notNullLater(final ResultSupplier<String> call, final String name) {
        return new PreCheck() {
            public VoidResult call() {
                return checkNotEmpty(call, name);
            }
        };
    }

    public static VoidResult checkNotNull(Object obj, String name) {
        return Validation.ResultFactory.create(Validation.isNotNull(obj), name);
    }

    public static VoidResult checkNotEmpty(ResultSupplier<String> supplier, String name) {
        return Validation.ResultFactory.create(Validation.isNotEmpty((String) supplier.call()), name + " can not be null or empty");
    }

    /**
     * Results are chained in argument order starting from VoidResult.success(). With no
     * suppliers, that starting result is returned unchanged.
     */
    public static VoidResult validateAll(PreCheck... supplier) {
        VoidResult result = VoidResult.success();
        // Passing null instead of an array throws NullPointerException here, since the for-each
        // loop dereferences the array.
        for (PreCheck next : supplier) {
            result = result.andThen(next::call);
        }
        if (!result.isSuccess()) {
            LoggerFactory.getLogger(Checks.class).warn(result.getError().getMessage());
        }
        return result;
    }
}
