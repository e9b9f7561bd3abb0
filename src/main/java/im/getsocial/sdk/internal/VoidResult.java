/*
 * A success-or-error outcome with no value, where a null error means success. then, ifSuccess and
 * andThen run their step only on success and otherwise carry the same error forward.
 */
package im.getsocial.sdk.internal;

import im.getsocial.sdk.GetSocialError;

public class VoidResult {
    public final GetSocialError error;

    public VoidResult(GetSocialError error) {
        this.error = error;
    }

    public static VoidResult success() {
        return new VoidResult(null);
    }

    public static VoidResult failure(GetSocialError error) {
        return new VoidResult(error);
    }

    public final boolean isSuccess() {
        return this.error == null;
    }

    public final GetSocialError getError() {
        return error;
    }

    /**
     * On failure the supplier is never called, and its error is rewrapped as a PendingResult of
     * any type.
     */
    public final <R> PendingResult<R> then(ResultSupplier<R> supplier) {
        if (isSuccess()) {
            return supplier.map();
        } else {
            return PendingResult.failure(error);
        }
    }

    public final VoidResult ifSuccess(Runnable runnable) {
        if (isSuccess()) {
            runnable.run();
        }
        return this;
    }

    /**
     * On failure this same instance is returned unchanged, so the first error in a chain is the
     * one kept.
     */
    public final VoidResult andThen(ValueSupplier<VoidResult> supplier) {
        return isSuccess() ? supplier.map() : this;
    }

    public interface ValueSupplier<R> {
        R map();
    }

    public interface ResultSupplier<R> {
        PendingResult<R> map();
    }
}
