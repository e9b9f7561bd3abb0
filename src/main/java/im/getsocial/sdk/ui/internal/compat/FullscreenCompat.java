/*
 * Static helper that sets immersive system UI flags on a window's decor view.
 */
package im.getsocial.sdk.ui.internal.compat;

import android.view.View;
import android.view.Window;

/**
 * Keeps the dialog's window fullscreen, as its host activity is: the status and navigation bars stay hidden.
 */
public final class FullscreenCompat {
    public static void apply(Window window) {
        // IMMERSIVE_STICKY makes the bars return only briefly after an edge swipe, instead of
        // clearing the other two flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
