/*
 * The list and the flushed flag are both guarded by the list's own lock, and once flush has run
 * the flag stays set.
 */
package im.getsocial.sdk.internal.core.queue;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds tasks posted before the SDK is initialized; flush runs them, and later posts run at once.
 */
public class TaskQueue {
    public final List<Runnable> pending = new ArrayList<>();
    public boolean flushed;

    public void post(Runnable task) {
        synchronized (pending) {
            if (!flushed) {
                pending.add(task);
                return;
            }
        }
        // A post made while flush is still running its batch runs at once on the poster's thread,
        // possibly before that batch ends.
        task.run();
    }

    public void flush() {
        final List<Runnable> tasks;
        synchronized (pending) {
            flushed = true;
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        // Queued tasks run in posting order on the flushing thread; a second flush finds the list
        // empty.
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
