/*
 * Injector that records targets instead of injecting them. drainTo later passes each to a real
 * injector in arrival order, holding the queue lock so concurrent inject calls wait.
 */
package im.getsocial.sdk.internal.c.bootstrap;

import java.util.LinkedList;
import java.util.Queue;

public class QueuedInjector extends Injector {

    public final Queue<Object> pending;

    public QueuedInjector() {
        super(new ComponentContainer());
        pending = new LinkedList<>();
    }

    @Override
    public final void inject(final Object target) {
        synchronized (pending) {
            pending.add(target);
        }
    }

    public final void drainTo(final Injector injector) {
        synchronized (pending) {
            while (!pending.isEmpty()) {
                injector.inject(pending.poll());
            }
        }
    }
}
