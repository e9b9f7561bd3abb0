/*
 * Caps the list's measured height by replacing the height spec with AT_MOST maxHeight before the
 * normal ListView measure.
 */
package im.getsocial.sdk.ui.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list that grows with its rows up to a maximum height; 0 means no limit.
 */
public class MaxHeightListView extends ListView {
    public int maxHeight;

    public MaxHeightListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The value goes straight into a MeasureSpec, so it is in pixels. requestLayout makes the new
     * cap apply on the next layout pass.
     */
    public final void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any value not above 0, negatives included, leaves the parent's spec untouched.
        if (maxHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
