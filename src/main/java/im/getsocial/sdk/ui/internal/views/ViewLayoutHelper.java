/*
 * Static helpers that apply layout values to a view. Only setPadding converts from dp; setSize and
 * setMargins take pixels as given.
 */
package im.getsocial.sdk.ui.internal.views;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/** Layout helpers of the styled views: sizes, margins and paddings in pixels, and backgrounds. */
public final class ViewLayoutHelper {
    private ViewLayoutHelper() {
    }

    public static void setBackground(final View view, final Drawable drawable) {
        view.setBackground(drawable);
    }

    /** The padding, in dp. */
    public static void setPadding(final View view, final int left, final int top, final int right, final int bottom) {
        final float density = view.getResources().getDisplayMetrics().density;
        // Each side is rounded on its own: at density 1.5 a padding of 5 dp is 7.5, rounded to 8
        // px.
        view.setPadding(Math.round(left * density), Math.round(top * density), Math.round(right * density),
                Math.round(bottom * density));
    }

    public static void setSize(final View view, final int width, final int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet in a parent may have no layout params, so plain ones are made; width and
        // height are set either way.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setMargins(final View view, final int left, final int top, final int right, final int bottom) {
        // The cast needs the view's params to support margins, as a LinearLayout or FrameLayout
        // parent gives them. setLayoutParams then lays the view out again.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }
}
