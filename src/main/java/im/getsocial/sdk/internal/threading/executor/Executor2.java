/*
 * Forwards each runnable to the injected ThreadPoster; execute needs injection to have run first,
 * since threadPoster is null until then.
 */
package im.getsocial.sdk.internal.threading.executor;

import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.ThreadPoster;

/**
 * Delivers task outcomes to the app through the ThreadPoster (the main thread).
 */
public class Executor2 {
    @Inject
    public ThreadPoster threadPoster;

    public void execute(Runnable runnable) {
        threadPoster.post(runnable);
    }
}
