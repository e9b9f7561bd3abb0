/*
 * Adds and removes one tagged, indeterminate ProgressBar. The tag is how hide finds the spinner
 * and how show avoids adding a second one.
 */
package im.getsocial.sdk.ui.internal.views;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A spinner laid over a container while its content loads. */
public final class LoadingIndicator {
    private static final String TAG = "getsocial_loading_indicator";

    private LoadingIndicator() {
    }

    public static void show(final View view) {
        // Does nothing for a view that is not a ViewGroup, or when a spinner is already present
        // anywhere below it, since findViewWithTag also searches descendants.
        if (!(view instanceof ViewGroup) || view.findViewWithTag(TAG) != null) {
            return;
        }
        final ProgressBar spinner = new ProgressBar(view.getContext());
        spinner.setTag(TAG);
        spinner.setIndeterminate(true);
        // FrameLayout params with CENTER gravity centre the spinner when the container is a
        // FrameLayout.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ((ViewGroup) view).addView(spinner, params);
    }

    public static void hide(final View view) {
        final View spinner = view.findViewWithTag(TAG);
        if (spinner != null) {
            ((ViewGroup) spinner.getParent()).removeView(spinner);
        }
    }
}
