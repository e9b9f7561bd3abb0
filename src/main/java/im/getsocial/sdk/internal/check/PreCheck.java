/*
 * One call whose VoidResult reports how the check came out.
 */
package im.getsocial.sdk.internal.check;

import im.getsocial.sdk.internal.VoidResult;

/**
 * A pre-check run before a task is scheduled.
 */
public interface PreCheck {
    VoidResult call();
}
