/*
 * Runs posted work on the Android main thread through a Handler bound to the main Looper.
 */
package im.getsocial.sdk.internal.image.dispatch;

import android.os.Handler;
import android.os.Looper;

public class MainThreadDispatcher implements Dispatcher {

    public Handler handler;

    @Override
    public final void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    @Override
    public final void postDelayed(Runnable runnable, int delay) {
        // Delay is in milliseconds, as Handler.postDelayed expects.
        getHandler().postDelayed(runnable, delay);
    }

    /**
     * Created on first use, then reused.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
