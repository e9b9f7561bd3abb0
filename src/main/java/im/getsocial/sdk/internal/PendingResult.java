package im.getsocial.sdk.internal;

import im.getsocial.sdk.GetSocialError;

/**
 * Holds error or result of an operation
 *
 * @param <T> Contains type of result if @isSuccess returns true. Null otherwise
 */
public class PendingResult<T> {
    /**
     * Success is decided by error alone; value may be null even on success.
     */
    public final T value;
    public final GetSocialError error;

    public PendingResult(T value, GetSocialError error) {
        this.value = value;
        this.error = error;
    }

    /**
     * @param value result of operation
     * @return success PendingResult with value
     */
    public static <T> PendingResult<T> success(T value) {
        return new PendingResult<>(value, null);
    }

    /**
     * @param error error
     * @return failure PendingResult with error
     */
    public static <T> PendingResult<T> failure(GetSocialError error) {
        return new PendingResult<>(null, error);
    }

    /**
     * failure(null) builds a result that counts as success.
     */
    public final boolean isSuccess() {
        return this.error == null;
    }

    public final T getValue() {
        return value;
    }

    public final GetSocialError getError() {
        return error;
    }

    /**
     * Run callback if result is success or return it with associated error otherwise
     *
     * @param callback instance of ResultCallback
     * @return VoidResult with success or failure containing error
     */
    public final VoidResult consume(ResultCallback<T> callback) {
        // The callback runs only on success, and any exception it throws propagates. The error
        // itself is not passed to the callback.
        if (isSuccess()) {
            callback.map(value);
            return VoidResult.success();
        } else {
            return VoidResult.failure(error);
        }
    }

    /**
     * On success the mapper's VoidResult is returned as is, so the mapper decides the final
     * outcome.
     */
    public final VoidResult then(ResultMapper<T> mapper) {
        if (isSuccess()) {
            return mapper.map(value);
        }

        return VoidResult.failure(error);
    }

    /**
     * The function's result is wrapped as success even when it is null. On failure the function is
     * not called and the error is carried over.
     */
    public final <R> PendingResult<R> map(Function<T, R> function) {
        if (isSuccess()) {
            return PendingResult.success(function.map(value));
        } else {
            return PendingResult.failure(error);
        }
    }

    public interface Function<T, R> {
        R map(T value);
    }

    public interface ResultCallback<T> {
        void map(T value);
    }

    public interface ResultMapper<T> {
        VoidResult map(T value);
    }

    public interface Transformer<T, R> {

    }
}
