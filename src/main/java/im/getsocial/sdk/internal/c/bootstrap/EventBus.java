/*
 * Global entry point that forwards inject calls to the current Injector. Targets that arrive
 * before setInjector are queued, then injected by the new injector when it replaces the queue.
 */
package im.getsocial.sdk.internal.c.bootstrap;

public final class EventBus {

    // queues injection requests until the real injector is set
    public static Injector injector = new QueuedInjector();

    public static void inject(final Object target) {
        final Injector current = injector;
        if (current != null) {
            current.inject(target);
        }
    }

    public static void setInjector(final Injector newInjector) {
        final Injector current = injector;
        if (current instanceof QueuedInjector) {
            ((QueuedInjector) current).drainTo(newInjector);
        }

        injector = newInjector;
    }
}
