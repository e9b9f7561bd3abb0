/*
 * Single-method success listener whose result type is chosen by the caller.
 */
package im.getsocial.sdk;

/**
 * Receives the result of a successful operation.
 *
 * @param <T> type of the result
 */
public interface Callback<T> {
    void onSuccess(T result);
}
