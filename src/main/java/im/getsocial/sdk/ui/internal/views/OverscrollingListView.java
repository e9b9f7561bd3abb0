/*
 * Shows a list whose optional first and last rows react to a drag past either end of the list. The
 * touch handler measures each move from where the finger went down. When the list can't scroll any
 * further in that direction, it tells the matching row to pull. When the finger lifts, it releases
 * both rows. Callers call finishLoading once items arrive, and the other methods pass straight
 * through to ListView.
 */
package im.getsocial.sdk.ui.internal.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list with optional rows that show while items load. bottomView is the row above the first item, for a drag down
 * past the list's start (the callers' refresh); topView the row below the last item, for a drag up past its end (load
 * more). Either view may be null.
 */
public class OverscrollingListView extends ListView {
    public final OverscrollView bottomView;
    public final OverscrollView topView;
    /**
     * Y of the last ACTION_DOWN in view pixels; every later move measures its distance from it
     * until the next down.
     */
    public float dragStartY;

    public OverscrollingListView(final Context context, final OverscrollView bottomView, final OverscrollView topView) {
        super(context);
        this.bottomView = bottomView;
        this.topView = topView;
        if (bottomView != null) {
            // Added with no data and isSelectable false, so the row can't be selected or tapped as
            // an item.
            addHeaderView(bottomView, null, false);
        }
        if (topView != null) {
            addFooterView(topView, null, false);
        }
    }

    /**
     * Seen before the rows take the touch, so a drag that starts on a button counts too.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragStartY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            final float distance = event.getY() - dragStartY;
            // The threshold is 64 dp in pixels. At density 2.0 it is 128 px, so a 100 px drag
            // calls pull(false) and a 150 px one calls pull(true).
            final boolean far = Math.abs(distance) >= getResources().getDisplayMetrics().density * 64;
            // canScrollList(-1) is false only once the list shows its very start, so the row pulls
            // only when a downward drag has nothing left to scroll.
            if (distance > 0 && bottomView != null && !canScrollList(-1)) {
                bottomView.pull(far);
            } else if (distance < 0 && topView != null && !canScrollList(1)) {
                topView.pull(far);
                // The row grows below the last item: the list keeps it in sight.
                setSelection(getCount() - 1);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (bottomView != null) {
                bottomView.release();
            }
            if (topView != null) {
                topView.release();
            }
        }
        // The event still goes on to ListView, so rows and scrolling get it as usual; the pull
        // tracking never consumes a touch.
        return super.dispatchTouchEvent(event);
    }

    public final void addHeader(final View header) {
        addHeaderView(header);
    }

    public final void setItemsAdapter(final ListAdapter adapter) {
        setAdapter(adapter);
    }

    public final void setSeparator(final Drawable separator) {
        setDivider(separator);
    }

    /**
     * The position counts the header rows.
     */
    public final void scrollToPosition(final int position) {
        setSelection(position);
    }

    /**
     * Hides the loading views once the items came.
     */
    public final void finishLoading() {
        if (bottomView != null) {
            bottomView.hide();
        }
        if (topView != null) {
            topView.hide();
        }
    }
}
