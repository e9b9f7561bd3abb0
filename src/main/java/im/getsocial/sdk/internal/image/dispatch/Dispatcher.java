/*
 * Contract for posting runnables either immediately or after an integer delay.
 */
package im.getsocial.sdk.internal.image.dispatch;

/**
 * Runs image callbacks on the thread that updates views.
 */
public interface Dispatcher {
    void post(Runnable runnable);

    void postDelayed(Runnable runnable, int delay);
}
