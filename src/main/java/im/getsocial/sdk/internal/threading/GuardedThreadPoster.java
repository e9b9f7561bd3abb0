/*
 * Decorates another ThreadPoster; the try sits inside the posted lambda, so it runs on the
 * poster's thread around the callback itself.
 */
package im.getsocial.sdk.internal.threading;

import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.core.ThreadPoster;

/**
 * Posts through another ThreadPoster, and logs what a callback throws instead of letting it through.
 */
public final class GuardedThreadPoster implements ThreadPoster {
    public static final Logger logger = LoggerFactory.getLogger(GuardedThreadPoster.class);

    public final ThreadPoster threadPoster;

    public GuardedThreadPoster(ThreadPoster threadPoster) {
        this.threadPoster = threadPoster;
    }

    @Override
    public void post(final Runnable runnable) {
        threadPoster.post(() -> {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                logger.error(e);
            }
        });
    }
}
