/*
 * Single-method generic interface, so a lambda can implement call().
 */
package im.getsocial.sdk.internal;

/**
 * Supplies the result of a task when the task runs.
 */
public interface ResultSupplier<T> {
    T call();
}
