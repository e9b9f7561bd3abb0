/*
 * A Runnable base class with a cancel flag held in an AtomicBoolean, so one thread can call cancel
 * while another polls isCancelled.
 */
package im.getsocial.sdk.ui.internal.style;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CancelableTask implements Runnable {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public void cancel() {
        cancelled.set(true);
    }
}
