/*
 * Queues each runnable to run later on the Android main thread, whichever thread calls post.
 */
package im.getsocial.sdk.internal.core;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster implements ThreadPoster {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void post(Runnable runnable) {
        handler.post(runnable);
    }
}
