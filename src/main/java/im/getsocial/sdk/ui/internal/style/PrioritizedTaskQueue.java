/*
 * Holds tasks back until two signals have arrived, then runs all collected tasks sorted by
 * priority. Each enqueue and each release counts as one signal, and both take the same lock, so
 * callers on different threads are serialised.
 */
package im.getsocial.sdk.ui.internal.style;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PrioritizedTaskQueue {

    public final List<Task> tasks;
    public final Object lock = new Object();
    public int pendingCount;

    public PrioritizedTaskQueue(int pendingCount) {
        // The countdown starts at two whatever value is passed.
        this.pendingCount = 2;
        this.tasks = new ArrayList<Task>(2);
    }

    // Once the second signal arrives, runs all collected tasks ordered by priority.
    private void runWhenReady() {
        pendingCount -= 1;
        if (pendingCount == 0) {
            Collections.sort(tasks, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    // Ascending order: priorities 3 and 1 run as 1 then 3; Collections.sort is
                    // stable, so equal priorities keep their enqueue order.
                    return ((Task) lhs).priority - ((Task) rhs).priority;
                }
            });
            // Actions run while the lock is held, on the thread that delivered the second signal.
            for (Task task : tasks) {
                task.action.run();
            }
            tasks.clear();
        }
    }

    public final void enqueue(int priority, Runnable action) {
        synchronized (lock) {
            tasks.add(new Task(priority, action));
            runWhenReady();
        }
    }

    public final void release() {
        synchronized (lock) {
            runWhenReady();
        }
    }

    public static final class Task {
        public final int priority;
        public final Runnable action;

        public Task(int priority, Runnable action) {
            this.priority = priority;
            this.action = action;
        }
    }
}
