/*
 * Runs a subclass's run() once, after a fixed delay, on one background thread that every instance
 * shares, and lets a pending run be withdrawn. schedule stores the resulting future under the
 * instance lock, and cancel clears it under the same lock. Once the worker sets executing just
 * before run(), cancel returns early for good, because nothing clears the flag.
 */
package im.getsocial.sdk.ui.internal.style;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class ScheduledAction extends CancelableTask {
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> future;
    /**
     * Volatile so a cancel on the caller's thread sees the worker thread's write at once.
     */
    public volatile boolean executing;

    public final boolean isExecuting() {
        return executing;
    }

    public final void schedule(long delay) {
        // The delay argument is ignored; the task always runs after 500 ms.
        synchronized (this) {
            future = executor.schedule(() -> {
                executing = true;
                run();
            }, 500L, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final void cancel() {
        if (isExecuting()) {
            //dont allow any cancels when the task is getting executed
            return;
        }

        synchronized (this) {
            if (future != null) {
                future.cancel(true);
                future = null;
            }
            super.cancel();
        }
    }

}
