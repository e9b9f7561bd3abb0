/*
 * One post method; the implementation chooses the thread.
 */
package im.getsocial.sdk.internal.core;

/**
 * Posts work to the thread that delivers callbacks to the app.
 */
public interface ThreadPoster {
    void post(Runnable runnable);
}
