/*
 * Wraps a single-thread scheduled executor, so immediate and delayed runnables run one at a time
 * as they fall due. Delayed runnables are tracked by runnable so they can be cancelled, which
 * means cancel needs the same instance that was posted.
 */
package im.getsocial.sdk.internal.threading.executor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs SDK tasks one after another on a background thread; delayed tasks can be cancelled.
 */
public class Task2 {
    public final ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
    public final Map<Runnable, ScheduledFuture<?>> delayed = new ConcurrentHashMap<>();

    public final Task2 getScheduler() {
        return this;
    }

    public void schedule(Runnable runnable) {
        service.execute(runnable);
    }

    public void postDelayed(final Runnable runnable, long delayMillis) {
        // The entry is removed before the runnable runs, so the map holds only runs that are still
        // waiting.
        delayed.put(runnable, service.schedule(() -> {
            delayed.remove(runnable);
            runnable.run();
        }, delayMillis, TimeUnit.MILLISECONDS));
    }

    public void cancel(Runnable runnable) {
        ScheduledFuture<?> future = delayed.remove(runnable);
        if (future != null) {
            // false lets a run already in progress finish; only a run that is still waiting is
            // dropped.
            future.cancel(false);
        }
    }
}
