/*
 * Success listener for operations that produce no value, such as removals.
 */
package im.getsocial.sdk;

/**
 * Notified when an operation without a result has succeeded.
 */
public interface CompletionCallback {
    void onSuccess();
}
