/*
 * Static helpers that widen a button's touch area, give it pressed feedback and set accessibility
 * focus order between views.
 */
package im.getsocial.sdk.ui.internal.style;

import android.graphics.Rect;
import android.os.Build;
import android.view.TouchDelegate;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import im.getsocial.sdk.ui.internal.views.AssetButton;

public final class ViewUtils {

    public enum TraversalOrder {
        BEFORE,
        AFTER
    }

    /**
     * Widens the hit area by one button width on each side, so a 40 px button at left 100 goes
     * from 100..140 to 60..180. The work is posted so the hit rect is read later on the UI thread,
     * after layout, and it replaces any TouchDelegate already on the parent.
     */
    public static void expandTouchArea(final AssetButton button) {
        final View parent = (View) button.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                final Rect touchArea = new Rect();
                button.getHitRect(touchArea);
                final int xOffset = touchArea.width();
                touchArea.left -= xOffset;
                touchArea.right += xOffset;
                parent.setTouchDelegate(new TouchDelegate(touchArea, button));
            }
        });
    }

    /**
     * Shows a ripple over the button while it is pressed.
     */
    public static void addRipple(final AssetButton button) {
        // The opaque white mask only bounds the translucent black ripple to the button; the mask
        // colour itself is not drawn.
        button.setForeground(new RippleDrawable(ColorStateList.valueOf(0x33000000), null, new ColorDrawable(0xFFFFFFFF)));
    }

    /**
     * Links views by the second view's id; below API 22 nothing happens.
     */
    public static void setTraversalOrder(View first, View second, TraversalOrder order) {
        if (Build.VERSION.SDK_INT >= 22) {
            switch (order) {
                case BEFORE:
                    first.setAccessibilityTraversalBefore(second.getId());
                    break;
                case AFTER:
                    first.setAccessibilityTraversalAfter(second.getId());
                    break;
                default:
                    break;
            }
        }
    }
}
